/*
 * Plain string list adapter whose rows show only what the item layout itself contains.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 简单的string适配器.不需要处理比较复杂的东西怎使用原来的string类型
 */
public class PlainStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PlainStringAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Binds nothing from the string item.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
