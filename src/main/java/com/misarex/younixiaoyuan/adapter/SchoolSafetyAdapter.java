/*
 * Shows campus safety posts in three layouts chosen by each item's type: text only, one picture,
 * or a grid of pictures. Title, type and comment count are filled in for all three, and picture
 * handling depends on the holder's view type. Tapping any grid image opens AskDetailActivity for
 * the post.
 */
package com.misarex.younixiaoyuan.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.AskDetailActivity;
import com.misarex.younixiaoyuan.bean.SchoolSafetyBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * 校园安全专区的适配器
 */
public class SchoolSafetyAdapter extends BaseMultiItemQuickAdapter<SchoolSafetyBean.ListSchoolSafetyBean, BaseViewHolder> {
    public SchoolSafetyAdapter( List<SchoolSafetyBean.ListSchoolSafetyBean> data) {
        // The base adapter uses each item's type to choose among the layouts registered below.
        super(data);
        // 为每种条目类型注册布局
        addItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_NOPIC,R.layout.item_school_safe_nopic);
        addItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICONE,R.layout.item_school_safe_picone);
        addItemType(SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICTWO,R.layout.item_school_safe_pictwo);
    }

    /**
     * item is final so the grid click listener below can read its entity ID.
     */
    @Override
    protected void convert(BaseViewHolder helper, final SchoolSafetyBean.ListSchoolSafetyBean item) {
        helper.setText(R.id.tv_title,item.getSchoolSafetydynamic().getTitle());
        helper.setText(R.id.tv_type,item.getSchoolSafetydynamic().getDynamicType());
        helper.setText(R.id.tv_comment_count,item.getSchoolSafetydynamic().getCommentCount());

            // Text-only rows stop here, with nothing more to bind.
            if (helper.getItemViewType() != SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_NOPIC) {
                if (helper.getItemViewType() == SchoolSafetyBean.ListSchoolSafetyBean.ITEM_TYPE_PICONE) {
                    // Checking the size keeps an empty image list from throwing on get(0).
                    if(item.getSchoolSafetydynamic().getImgList().size()>0)
                    ImageLoader.loadImage(mContext, item.getSchoolSafetydynamic().getImgList().get(0),(ImageView) helper.getView(R.id.iv_pic));

                }
                else {
                    GridView gridView = (GridView) helper.getView(R.id.grid_view);
                    // Clicks on the li_gridview container go to the list's child click listener.
                    helper.addOnClickListener(R.id.li_gridview);
                    gridView.setAdapter(new GridImageAdapter(item.getSchoolSafetydynamic().getImgList(),mContext));
                    // The tapped image's index is ignored. Every cell opens the same post by its
                    // entity ID under the "id" extra.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent =new Intent(mContext, AskDetailActivity.class);
                            intent.putExtra("id", item.getSchoolSafetydynamic().getEntityID());
                            mContext.startActivity(intent);

                        }
                    });

                }

            }



    }
}
