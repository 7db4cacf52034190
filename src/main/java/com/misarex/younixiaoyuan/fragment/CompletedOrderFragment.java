/*
 * Shows a fixed layout and adds no views, data loading or listeners of its own.
 */
package com.misarex.younixiaoyuan.fragment;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;

public class CompletedOrderFragment extends BaseFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completed_order;
    }
}
