/*
 * String adapter fixed to the item_complex layout; it starts with no data, and convert binds
 * nothing, so rows show the layout as inflated.
 */
package com.misarex.younixiaoyuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;

public class ComplexItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComplexItemAdapter() {
        super(R.layout.item_complex, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
