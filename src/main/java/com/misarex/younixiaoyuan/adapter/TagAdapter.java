/*
 * Shows each string of the list as one tag label.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;

import java.util.List;

/**
 * 订单列表的标签
 */
public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string goes into tv_tag as is, without trimming, so " b" from a split keeps its
        // leading space.
        helper.setText(R.id.tv_tag,item);
    }
}
