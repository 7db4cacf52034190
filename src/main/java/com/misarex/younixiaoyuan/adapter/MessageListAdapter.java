/*
 * Conversation list rows: avatar, username, last message and send time from
 * ChartListBean.ListBean, plus an unread-count badge.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ChartListBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<ChartListBean.ListBean, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, @Nullable List<ChartListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartListBean.ListBean item) {
        ImageLoader.loadImage(mContext, item.getHead(), (ImageView) helper.getView(R.id.my_head));
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_content, item.getMsg());
        helper.setText(R.id.tv_time, item.getSendTime());
        // The badge shows only for a count above zero, e.g. 3 displays "3"; zero or less makes
        // re_message_num INVISIBLE, so it keeps its space.
        if (item.getNoReadCount() > 0) {
            // Appending "" turns the count into text before it is set on the TextView.
            helper.setText(R.id.tv_num, item.getNoReadCount() + "");
            helper.setVisible(R.id.re_message_num, true);
        } else {
            helper.setVisible(R.id.re_message_num, false);
        }

    }
}
