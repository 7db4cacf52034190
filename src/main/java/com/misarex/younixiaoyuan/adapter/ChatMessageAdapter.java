/*
 * Chat message list with two row layouts, one for messages the user sent and one for messages from
 * the other side. convert branches on the row's view type to fill the matching views: text and a
 * time label for both, plus a progress bar and a resend icon for sent rows, driven by the send
 * state. After the branch, every row loads its avatar into my_head. The resend icon is registered
 * as a child click target, so the hosting screen handles the retry.
 */
package com.misarex.younixiaoyuan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.TestBean;
import com.misarex.younixiaoyuan.utils.DateUtil;
import com.misarex.younixiaoyuan.utils.ImageLoader;

import java.util.List;

public class ChatMessageAdapter  extends BaseMultiItemQuickAdapter<TestBean, BaseViewHolder> {

    /**
     * The same list that is handed to the base adapter.
     */
    List<TestBean> data;
    public ChatMessageAdapter(List<TestBean> data) {
        super(data);
        //设置item布局
        addItemType(TestBean.ITEM_TYPE_SEND, R.layout.item_send_a);
        addItemType(TestBean.ITEM_TYPE_OTHER_RECEIVE, R.layout.item_send_b);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {
        //绑定数据,多类型对布局设置数据时要先判断类型
        if(helper.getItemViewType()==TestBean.ITEM_TYPE_SEND) {
            helper.setText(R.id.tv_content_me, item.getData().getText());
            // sendType 0 shows the progress bar and 2 shows the resend icon; any other value, e.g.
            // 1, hides both.
            if(item.getData().getSendType() == 0){
                helper.setVisible(R.id.pro_bar,true);
            }else{
                helper.setVisible(R.id.pro_bar,false);
            }
            if(item.getData().getSendType() == 2){
                helper.setVisible(R.id.iv_resend,true);
            }else{
                helper.setVisible(R.id.iv_resend,false);
            }
            helper.addOnClickListener(R.id.iv_resend);
            helper.setText(R.id.tv_time_me, DateUtil.formatMessageTime(Long.valueOf(item.getData().getSendTime())));
            // The time label is shown when isShowTime is true and set to GONE otherwise, so it
            // takes no space.
            helper.setGone(R.id.tv_time_me,item.getData().isShowTime());
        }else if(helper.getItemViewType()==TestBean.ITEM_TYPE_OTHER_RECEIVE) {
            helper.setText(R.id.message_content_other, item.getData().getText());
            helper.setText(R.id.tv_time_other, DateUtil.formatMessageTime(Long.valueOf(item.getData().getSendTime())));
            helper.setGone(R.id.tv_time_other,item.getData().isShowTime());
        }
        // Runs for both row types, so both layouts must contain my_head.
        ImageLoader.loadImage(mContext, item.getData().getImg(), (ImageView) helper.getView(R.id.my_head));

    }

}
