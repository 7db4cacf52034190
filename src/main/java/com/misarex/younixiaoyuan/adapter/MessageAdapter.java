/*
 * Binds message rows in two forms. The first row shows an unread count badge with a number, while
 * later rows take a title from the message type and show a bare badge while the message is unread.
 * Content and time are filled in for both.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.MessageBean;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

/**
 * 消息页面的适配器
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ListBean item) {
        ImageLoader.loadImage(mContext,item.getImg(),(ImageView) helper.getView(R.id.my_head));
        // Row 0 works as a summary row: its badge shows the count when it is above zero and is
        // hidden at zero or below.
        if(helper.getPosition() == 0){

            ImageLoader.loadImage(mContext,item.getImg(),(ImageView) helper.getView(R.id.my_head));
            if(item.getCount()>0) {
                helper.setVisible(R.id.re_message_num, true);
                helper.setText(R.id.tv_num, item.getCount() + "");
            }else {
                helper.setVisible(R.id.re_message_num,false);
            }
            helper.setText(R.id.tv_content,item.getContent());
            helper.setText(R.id.tv_time,item.getCreateTime());

        }else{

            // ORDER_ERRAND becomes 任务信息 and SYSTEM_MSG becomes 系统通知. Other types leave the title
            // unchanged.
            if(item.getMsgType().equals("ORDER_ERRAND")){
                helper.setText(R.id.tv_title,"任务信息");
            }else if(item.getMsgType().equals("SYSTEM_MSG")){
                helper.setText(R.id.tv_title,"系统通知");
            }
            helper.setText(R.id.tv_content,item.getContent());
            helper.setText(R.id.tv_time,item.getCreateTime());

            // The badge marks unread messages: NO_LOOK shows it, and any other look status hides
            // it.
            if(item.getLookStatus().equals("NO_LOOK")){
                helper.setVisible(R.id.re_message_num,true);
            }else {
                helper.setVisible(R.id.re_message_num,false);
            }
        }

    }
}
