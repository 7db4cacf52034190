/*
 * Extends the project's BaseRecyclerAdapter over strings but reports exactly two rows whatever
 * list is passed in, and gives each row a different view type.
 */
package com.misarex.younixiaoyuan.adapter;

import android.content.Context;
import android.view.View;

import com.misarex.younixiaoyuan.adapter.base.BaseRecyclerAdapter;
import com.misarex.younixiaoyuan.adapter.base.BaseRecyclerHolder;
import com.misarex.younixiaoyuan.listener.OnItemClickListener;

import java.util.List;

/**
 * 固定ItemView个数的Adapter
 */
public class FixedTwoItemAdapter extends BaseRecyclerAdapter<String> {


    public FixedTwoItemAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return 0;
    }

    @Override
    public BaseRecyclerHolder createHolder(View itemView, int viewType, OnItemClickListener l) {
        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed at two regardless of the size of datas.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 2 and position 1 to type 1. Any other position would get 0.
        if(position == 0){
            return 2;
        }else if (position == 1){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Holder that passes the view, type and click listener to BaseRecyclerHolder and binds
     * nothing.
     */
    public class FixedItemHolder extends BaseRecyclerHolder {

        public FixedItemHolder(View itemView, int viewType, OnItemClickListener l) {
            super(itemView, viewType, l);
        }

        @Override
        public void bindData(Object o) {

        }
    }
}
