/*
 * Shows the waiting-receipt order layout through BaseFragment, with no data loading or listeners.
 */
package com.misarex.younixiaoyuan.fragment;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;

public class ShopOrderWaitingReceivedFragment extends BaseFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order_waiting_receive;
    }
}
