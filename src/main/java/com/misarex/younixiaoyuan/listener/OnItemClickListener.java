/*
 * Callback reporting a clicked item view together with its position.
 */
package com.misarex.younixiaoyuan.listener;

import android.view.View;

/**
 * item 点击回调
 */

public interface OnItemClickListener {

    void onItemClick(View v,int position);


}
