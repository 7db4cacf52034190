/*
 * Hosts a web page in an X5WebView and lets the page's script drive the app through a bridge
 * object exposed as appSdk. The page calls bridge methods to open native screens, share to WeChat,
 * dial support, log out or ask for user data. Answers go back through evaluateJs, which calls a
 * named global function in the page with quoted string arguments. EventBus delivers a verification
 * result on the main thread, and that result is forwarded to the page the same way. The activity
 * registers on EventBus in initView and unregisters in onDestroy.
 */
package com.misarex.younixiaoyuan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.bean.H5ShareBean;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.ShopUserBean;
import com.misarex.younixiaoyuan.utils.SharedPrefs;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.WxShareHelper;
import com.misarex.younixiaoyuan.widget.X5WebView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.li_main)
    LinearLayout li_main;
    @Bind(R.id.webView)
    X5WebView webView;
    /**
     * Page address taken from the url extra in init and loaded in initData; it is null when the
     * extra is absent.
     */
    private String url;
    private String title;

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initStatusBar() {
        // White status bar with alpha 0, then StatusBarUtil's light mode is set for the icons
        // drawn over that white.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Runs on the main thread for each posted MessageEvent while this activity is registered;
        // isSuccess yields a string that reaches the page unchanged through getVerifyStatusResult.
        Log.d("devfffff", "1212121-----" + event.isSuccess());
        getVerifyStatusResult(event.isSuccess());
    }

    @Override
    public void initView() {
        // Pairs with the isRegistered check in onDestroy, which skips unregister if this line was
        // never reached.
        EventBus.getDefault().register(this);
        JsBridge jsBridge = new JsBridge();
        try {
            // The video parameters are pushed only when getX5WebViewExtension returns an object;
            // any exception from invokeMiscMethod is printed and setup goes on to add the bridge.
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page script reaches the bridge methods as appSdk followed by the method name, for
        // example appSdk.getuuid().
        webView.addJavascriptInterface(jsBridge, "appSdk");
    }

    @Override
    public void initOnclick() {

    }

    @Override
    public void initData() {
        // Loads the address read in init, so init must have run before this.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and EventBus is unregistered
        // afterwards only if registration happened.
        webView.destroy();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Builds a javascript: URL that calls functionName with each entry of params wrapped in single
     * quotes, then runs it. Example: functionName getuuidResult with the one param ab'c gives
     * javascript:getuuidResult('ab\'c'). A null params array gives an empty call such as
     * javascript:f(), and a null entry is written as the text null inside the quotes.
     */
    protected void evaluateJs(String functionName, String[] params) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append(functionName);
        sb.append("(");
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                // 转义参数中的反斜杠和单引号，避免破坏 js 字符串
                String param = params[i] == null ? null : params[i].replace("\\", "\\\\").replace("'", "\\'");
                sb.append("'").append(param).append("'");
            }
        }
        sb.append(")");
        final String script = sb.toString();
        Log.d("dev", script);
        // Before KitKat the script runs by loading the javascript: URL; from KitKat on,
        // evaluateJavascript is posted to the UI thread because bridge methods such as getuuid
        // call this from the thread the page invokes them on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl(script);
        } else {
            //执行js方法
            runOnUiThread(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    webView.evaluateJavascript(script, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object ad) {
                            // The value returned by the page function arrives here as a string and
                            // is only logged.
                            logResult((String) ad);
                        }

                        public void logResult(String value) {
                            Log.d("webview", "--h5 return msg--=" + value);
                        }
                    });
                }
            });
        }
    }

    /**
     * Holds the methods the page calls through appSdk; they run on the thread the page invokes
     * them from, so Glide work is posted with runOnUiThread.
     */
    class JsBridge {

        @JavascriptInterface//给JS调用
        public void goAppLogin() {
            // Opens the login screen and closes this page, so back does not return to it.
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void weChatShare(String shareString) {
            Gson gson = new Gson();
            // shareString is JSON mapped onto H5ShareBean; its image, type, webpage URL, title and
            // content fields drive the share.
            final H5ShareBean shareBean = gson.fromJson(shareString, H5ShareBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The image is loaded as a Bitmap first, and the share starts only once it is
                    // ready, so a failed load sends nothing.
                    Glide.with(context) //加载图片
                            .load(shareBean.getImage())
                            .asBitmap()//指定一个bitmap
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(new SimpleTarget() {
                                      @SuppressLint("NewApi")
                                      @Override
                                      public void onResourceReady(Object resource, GlideAnimation glideAnimation) { //获取glide加载成功后的bitmap对象
                                          Bitmap bmp = (Bitmap) resource;
                                          shareBitmap(bmp, glideAnimation);
                                      }

                                      @SuppressLint("NewApi")
                                      public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          int type = 0; //判断微信会话还是朋友圈
                                          // HYLB gives 0 and PYQ gives 1; any other type keeps the
                                          // initial 0.
                                          if (shareBean.getType().equals("HYLB")) {
                                              type = 0;
                                          } else if (shareBean.getType().equals("PYQ")) {
                                              type = 1;
                                          }
                                          // Passes the target type, the app id argument, the page
                                          // link, title, description and the loaded bitmap to
                                          // WxShareHelper.
                                          WxShareHelper.shareWebpage(type, context, "YOUR_WX_APP_ID", shareBean.getWebpageUrl(), shareBean.getTitle(), shareBean.getContent(), resource);
                                      }

                                      @Override
                                      public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                          // Only the default failure handling runs: there is no
                                          // share and no reply to the page.
                                          super.onLoadFailed(e, errorDrawable);
                                      }
                                  }
                            );
                }
            });
        }


        @JavascriptInterface//给JS调用
        public void goBalance() {
            Intent intent = new Intent(context, BalanceActivity.class);
            // Starts the balance screen on top, and this page stays open beneath it.
            startActivity(intent);
        }

        @JavascriptInterface
        public void pushViewController() {
            Intent intent = new Intent(context, RiderAuthenticationActivity.class);
            intent.putExtra("type", "webview");
            // Request code 999 routes the rider screen's result to onActivityResult; the type
            // extra carries webview to that screen.
            startActivityForResult(intent, 999);
        }

        @JavascriptInterface
        public void exit() {
            Intent intent = new Intent(context, LoginActivity.class);
            // Logging out removes the stored userString and uuid before the login screen opens and
            // this page closes.
            SharedPrefs.remove(context, "userString");
            SharedPrefs.remove(context, "uuid");
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void poptToViewController() {
            // Closes only this page, returning to the screen that opened it.
            finish();
        }

        @JavascriptInterface
        public void getUserInfo(String shopStatus) {
            Gson gson = new Gson();
            // shopStatus is JSON from the page; uuid and mobile are overwritten from UserPrefs,
            // and the whole bean is re-serialised and sent back through getUserInfoResult.
            ShopUserBean shopUserBean = gson.fromJson(shopStatus, ShopUserBean.class);
            shopUserBean.setUuid(UserPrefs.getUuid());
            shopUserBean.setMobile(UserPrefs.getUser().getMobile());
            String string = gson.toJson(shopUserBean);
            evaluateJs("getUserInfoResult", new String[]{string});
        }

        @JavascriptInterface//给JS调用
        public void ReleaseViewController() {
            jumpToActivity(ReleaseDynamicsActivity.class);
        }

        @JavascriptInterface//给JS调用
        public void AddGoodsViewController() {
            jumpToActivity(MyShopActivity.class);
        }

        @JavascriptInterface//给JS调用
        public void customerService() {
            // CALL_PHONE is requested at run time; start() triggers the request, and one of the
            // two actions below runs with the outcome.
            AndPermission.with(context).permission(Manifest.permission.CALL_PHONE).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number comes from the stored app config; ACTION_DIAL opens the dialer
                    // with it filled in.
                    Uri data = Uri.parse("tel:" + UserPrefs.getConfig().getConfigMap().getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            }).onDenied(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    // On denial the system details page for this app is opened so the permission
                    // can be granted there, and a long toast says calling needs it.
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                }
            }).start();

        }

        @JavascriptInterface
        public void double1(int type) {
            Intent intent = new Intent(context, VipPayActivity.class);
            intent.putExtra("vipStatus", UserPrefs.getUser().getVipStatus());
            intent.putExtra("vipMsg", UserPrefs.getUser().getVipMsg());
            // type arrives as an int and is passed on as a string, so 2 becomes "2"; the VIP
            // status and message come from the stored user.
            intent.putExtra("type", type + "");
            startActivity(intent);
        }

        @JavascriptInterface
        public void getuuid() {
            Log.d("dev", "121212");
            // Sends the stored uuid to the page function getuuidResult as its only argument.
            evaluateJs("getuuidResult", new String[]{UserPrefs.getUuid()});
        }
    }

    public void getVerifyStatusResult(String isSuccess) {
        // Called by the EventBus handler on the main thread; the string reaches the page function
        // getVerifyStatusResult as its only quoted argument.
        evaluateJs("getVerifyStatusResult", new String[]{isSuccess});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // By operator precedence this returns when data is null, or when requestCode is not 999
        // and resultCode is also not 1. A result that carries data therefore goes on if either
        // code matches, for example requestCode 999 with resultCode 0.
        if (requestCode != 999 && resultCode != 1 || data == null) return;
        // The aaa extra is only logged.
        String aaa = data.getStringExtra("aaa");
        Log.d("devfffff", "q2w1231------" + aaa);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
