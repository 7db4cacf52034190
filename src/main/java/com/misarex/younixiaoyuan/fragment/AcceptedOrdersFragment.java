/*
 * Supplies only the layout for the accepted or delivered orders screen; everything else is
 * inherited from BaseFragment.
 */
package com.misarex.younixiaoyuan.fragment;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;

/**
 * 已被接/送单Fragment
 */

public class AcceptedOrdersFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accepted_orders;
    }
}
