/*
 * Shares a web page link through the WeChat OpenSDK: it creates an IWXAPI for the given app id,
 * wraps url, title, description and thumbnail in a WXMediaMessage, and sends it as a
 * SendMessageToWX request. When the app is not installed it calls ToastUtils.showShortCenter and
 * returns without sending anything.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareHelper {

    /**
     * 微信分享一条网页URL
     *
     * @param type             0--分享到会话  1--分享到朋友圈
     * @param mWxSharedAppID   微信AppId
     * @param url              要分享的网络链接
     * @param title            title
     * @param description      desc
     * @param thumb            缩略图的bitmap
     */
    public static void shareWebpage(int type ,Context context,String mWxSharedAppID ,String url ,String title ,String description ,Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, mWxSharedAppID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortCenter(context,"您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // Only type 0 targets a chat session; any other value, not just 1, posts to the timeline.
        if (type == 0) {
            //分享给朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }
}
