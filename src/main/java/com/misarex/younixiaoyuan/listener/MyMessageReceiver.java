package com.misarex.younixiaoyuan.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.misarex.younixiaoyuan.activity.BalanceDetailsActivity;
import com.misarex.younixiaoyuan.activity.ChatRoomActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.OrderDetailsActivity;
import com.misarex.younixiaoyuan.activity.OwnerShopOrderActivity;
import com.misarex.younixiaoyuan.activity.ShopOrderDetailActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.activity.WithDrawalDetail;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.PushBean;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收消息器Receiver
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String TAG = "receiver111111111";
    /**
     * Scratch copies only; the counts that persist live in UserPrefs. Chat notifications are
     * counted in MsgNumber and all others in MsgPlatNumber.
     */
    private int chatUnread = 0;
    private int otherUnread = 0;
    /**
     * Holds the type of the last opened notification.
     */
    private String lastType = "";

    /**
     * 推送通知的回调方法
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // infoType stays "" when extras are null or lack "type", so such notifications are counted
        // as non-chat.
        String infoType = "";
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
                if (entry.getKey().equals("type")){
                    infoType = entry.getValue();
                }
            }
        } else {
            Log.i(TAG, "@收到通知 && 自定义消息为空");
        }
        // Each arriving notification raises exactly one count by one. MessageEvent carries the
        // total, e.g. 3 chat plus 2 others gives 5.
        if (infoType.equals("CHAT")){
            chatUnread = UserPrefs.getMsgNumber();
            chatUnread++;
            UserPrefs.saveMsgNumber(chatUnread);
            // Both counts are reread from UserPrefs after the save, so the event reflects the
            // stored values.
            EventBus.getDefault().post(new MessageEvent(UserPrefs.getMsgNumber() + UserPrefs.getMsgPlatNumber()));
        }else {
            otherUnread = UserPrefs.getMsgPlatNumber();
            otherUnread ++;
            UserPrefs.saveMsgPlatNumber(otherUnread);
            EventBus.getDefault().post(new MessageEvent(UserPrefs.getMsgNumber() + UserPrefs.getMsgPlatNumber()));
        }
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        Log.i(TAG,"---" + UserPrefs.getMsgNumber());
    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(TAG, "onNotificationReceivedInApp \uff1a  : " + title + " : " + summary+"  "+extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 推送消息到达通知
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * 通知打开回调
     *
     * @param extra 消息内容中的自定义键值对
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extra) {
        // extra is the JSON of the custom key/value pairs. Its type selects the destination;
        // unknown types open nothing.
        PushBean bean = new Gson().fromJson(extra,PushBean.class);
        lastType = bean.getType();
        // Opening a chat notification undoes the increment made on arrival. The count is not
        // clamped at zero.
        if (lastType.equals("CHAT")){
            chatUnread = UserPrefs.getMsgNumber();
            chatUnread--;
            UserPrefs.saveMsgNumber(chatUnread);
            EventBus.getDefault().post(new MessageEvent(UserPrefs.getMsgNumber() + UserPrefs.getMsgPlatNumber()));
        }
        if (lastType.equals("ORDER")){
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            // NEW_TASK is required because this context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // IDs are passed as strings.
            intent.putExtra("orderID", bean.getEntityID()+"");
            context.startActivity(intent);
        }else if (lastType.equals("WITHDRAW")){
            Intent intent = new Intent(context, WithDrawalDetail.class);
            intent.putExtra("withdrawID", bean.getEntityID()+"");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (lastType.equals("CHAT")){
            Intent intent = new Intent(context, ChatRoomActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userID", bean.getUserID()+"");
            intent.putExtra("toUserID", bean.getToUserID()+"");
            intent.putExtra("ws", bean.getWs());
            intent.putExtra("myHead", bean.getHead());
            intent.putExtra("otherHead", bean.getToUserHead());
            intent.putExtra("toUserName", bean.getToUserName());
            context.startActivity(intent);
        }else if (lastType.equals("NOTICE")){
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message","1");
            context.startActivity(intent);
        }else if (lastType.equals("ACTIVITY")){
            // WEB_OU opens the URL outside the app, and WEB_IN opens it in WebViewActivity titled
            // with the notification title. Any other openType opens nothing.
            if (bean.getOpenType().equals("WEB_OU")){
                Uri uri = Uri.parse(bean.getGotoUrl());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }else if (bean.getOpenType().equals("WEB_IN")){
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", bean.getGotoUrl());
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }else if (lastType.equals("BALANCE_SR")){
            Intent intent = new Intent(context, BalanceDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(lastType.equals("SCHOOL_ORDER_DZJUJD_V3")){
            Intent intent = new Intent(context, ShopOrderDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // For this type the order ID travels in the gotoUrl field.
            intent.putExtra("shopingOrderID",bean.getGotoUrl());
            context.startActivity(intent);
        }else if (lastType.equals("SCHOOL_ORDER_NEW_V3")){
            Intent intent = new Intent(context, OwnerShopOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("schoolShopID",bean.getSchoolShopID());
            context.startActivity(intent);
        }
        Log.i(TAG, "onNotificationOpened \uff1a  : " + title + " : " + summary + " : " + extra);
    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String title) {
        Log.i(TAG, "onNotificationRemoved \uff1a " + title);
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
        Log.i(TAG, "onNotificationClickedWithNoAction \uff1a  : " + title + " : " + summary + " : " + extra);
    }
}
