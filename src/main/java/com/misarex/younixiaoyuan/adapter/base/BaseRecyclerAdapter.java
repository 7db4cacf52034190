/*
 * Base for RecyclerView adapters that keep their rows in a list and leave holder creation to
 * subclasses. onCreateViewHolder inflates the layout that getItemLayoutId gives for the view type
 * and passes it to createHolder with the current click listener. onBindViewHolder hands the item
 * at the position to the holder's bindData.
 */
package com.misarex.younixiaoyuan.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misarex.younixiaoyuan.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    public static final int TYPE_DEFAULT = 0;  // 以下定义都为Item的类型
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    protected List<T> items = new ArrayList<T>();
    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemClickListener itemListener;


    @Override  //getItemViewType 才可以返回你定义的Item的类型
    public int getItemViewType(int position) {
        // Every row is TYPE_DEFAULT unless a subclass overrides this, so by default only
        // getItemLayoutId(TYPE_DEFAULT) is asked for.
        return TYPE_DEFAULT;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // A null list leaves the empty list in place, so getItemCount and bindViewHolder still
        // have a list to work on.
        if (items != null) this.items = items;
    }

    /**
     * The listener reaches a holder only when the holder is created. It must be set before the
     * first layout, because holders made earlier keep the old listener.
     */
    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }


    public abstract BaseRecyclerHolder createHolder(View itemView, int type,
                                                    OnItemClickListener itemListener); //指定布局创建 Holder

    public abstract int getItemLayoutId(int type);   //取出定义好的 布局

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((BaseRecyclerHolder) holder, position);  // 将自身取出的ViewHolder类型转化为它自己写的类型
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);   // 创建的是自己继承的 ViewHolder
    }

    public BaseRecyclerHolder inflateHolder(ViewGroup parent, int type) {
        return createHolder(inflater.inflate(getItemLayoutId(type), parent, false), type, itemListener);
    }

    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
