/*
 * Feeds a GridView with one image cell per URL in the list. Each cell view is inflated once and
 * its ImageView is cached in a holder stored as the view's tag. Reused views only get a new image
 * load.
 */
package com.misarex.younixiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * 网格中展示图片的适配器
 */
public class GridImageAdapter extends BaseAdapter {

    private List<String> images;
    private Context context;
    public GridImageAdapter(List<String> images, Context context){
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is read directly, so changes to it appear on the
        // grid's next refresh.
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder;
        // A null convertView means there is nothing to recycle, so the layout is inflated and its
        // holder attached. Otherwise the cached holder is reused, which saves a findViewById per
        // call.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_school_safe, parent, false);
            holder = new GridImageViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            convertView.setTag(holder);
        }else{
            holder = (GridImageViewHolder)convertView.getTag();
        }

        // Loaded on every call because a recycled cell still shows the previous position's image.
        ImageLoader.loadImage(context,images.get(position),holder.image);
        return convertView;
    }

    private class GridImageViewHolder {
        ImageView image;
        TextView label;
    }
}
