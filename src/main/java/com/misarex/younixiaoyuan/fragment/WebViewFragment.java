/*
 * Hosts a web page in an X5WebView and gives it a JavaScript bridge named appSdk through which the
 * page opens native screens, dials support, reads user data and starts a payment. Answers go back
 * through callJs, which builds a javascript: call to a named page function. A payment runs in
 * stages: showPayDialog picks a channel, startPay asks the server for signed order data and hands
 * it to the matching SDK, and on the Alipay path the result returns through payHandler to
 * queryPayResult and requestPayResult, which report "true" or "false" to getPayStatusResult.
 * orderNo and passbackParams carry state between these stages.
 */
package com.misarex.younixiaoyuan.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.fastgo.sydialoglib.SYDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.BalanceActivity;
import com.misarex.younixiaoyuan.activity.MyShopActivity;
import com.misarex.younixiaoyuan.activity.ReleaseDynamicsActivity;
import com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity;
import com.misarex.younixiaoyuan.activity.VipPayActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.PayResult;
import com.misarex.younixiaoyuan.bean.PayResultBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.ShopUserBean;
import com.misarex.younixiaoyuan.bean.WeiXinPayBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.base.BaseFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.DialogUtil;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.X5WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

    @Bind(R.id.webView)
    X5WebView webView;


    /**
     * Page address taken from the "url" argument in setupViews; stays null when the fragment was
     * created without arguments.
     */
    private String url;
    /**
     * Order number from the last server pay response, written by startPay and read by
     * queryPayResult; null until a payment has been started.
     */
    String orderNo;
    /**
     * Tag that payHandler checks to recognise a message carrying an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Pass-back value from the same pay response as orderNo, sent back to the server when the
     * payment result is checked.
     */
    private String passbackParams;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * fragment, normally the main thread, so the pay worker thread posts here and the toast and
     * follow-up request run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the raw map returned by PayTask.payV2; PayResult reads the status,
                // result and memo from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Gson converter = new Gson();
                converter.toJson(payResult);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    queryPayResult();

                } else {
                    // Any status other than the success code only shows the SDK's memo text; the
                    // page is not notified from this branch.
                    ToastUtils.showShortCenter(context, payResult.getMemo());
                }
            }
        }
    };

    public WebViewFragment() {
    }

    /**
     * Stores the address as the "url" argument so it survives the system recreating the fragment
     * through the empty constructor.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void setupViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        // The bridge must be registered before loadUrl for the loaded page to see it; page script
        // then calls its annotated methods as appSdk.methodName(...).
        JsBridge jsBridge = new JsBridge();
        webView.addJavascriptInterface(jsBridge, "appSdk");
    }

    @Override
    public void loadData() {
        // Loads the address read in setupViews, so it relies on setupViews having run first.
        webView.loadUrl(url);

    }

    @Override
    public void onDestroy() {
        // Destroys the web view before the base class tears down the fragment, releasing the page
        // and its bridge.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Builds a javascript: URL of the form functionName('arg') and runs it in the page; with name
     * getuuidResult and one argument abc the script is javascript:getuuidResult('abc'). A null
     * args array produces a call with no arguments. Each argument passes through escapeJsString so
     * quotes and other special characters cannot end the string literal early.
     */
    protected void callJs(String functionName, String args[]) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(functionName);
        builder.append("(");
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                builder.append("'");
                builder.append(escapeJsString(args[i]));
                builder.append("'");
            }
        }
        final String script = builder.append(")").toString();
        Log.d("hwd", "" + script);

        // Below API 19 the script runs by being loaded as a URL; from API 19 evaluateJavascript is
        // used, posted with runOnUiThread so callers on any thread, such as bridge methods, can
        // use callJs. The fragment must still be attached here for getActivity() to return an
        // activity.
        if (Build.VERSION.SDK_INT < 19) {
            webView.loadUrl(script);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    webView.evaluateJavascript(script, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            // The page function's return value is only logged.
                            logResult((String) value);
                        }

                        public void logResult(String resultValue) {
                            //如果需要h5返回值，这里面解析
                            Log.d("webview", "--h5 return msg--=" + resultValue);
                        }
                    });
                }
            });
        }
    }

    /**
     * Makes a value safe to place between single quotes in the generated script by replacing
     * backslash, both quote marks, angle brackets, percent, control characters and the two Unicode
     * line and paragraph separators with backslash-u escapes of four hex digits; for example the
     * apostrophe in it's becomes the escape for hex 0027. A null value becomes the text "null"
     * through String.valueOf. The capacity of length plus 16 is only a starting size; each escaped
     * character adds six characters and the builder grows as needed.
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    class JsBridge {

        @JavascriptInterface
        public void poptToViewController() {

        }

        @JavascriptInterface
        public void pushViewController() {
            Intent intent = new Intent(context, RiderAuthenticationActivity.class);
            intent.putExtra("type", "webview");
            startActivityForResult(intent, 999);
        }

        /**
         * Asks for CALL_PHONE at run time through AndPermission; start() launches the request and
         * the granted or denied action then runs with the outcome.
         */
        @JavascriptInterface
        public void customerService() {
            //跳转到拨号界面
            com.yanzhenjie.permission.AndPermission.with(context)
                    .permission(Manifest.permission.CALL_PHONE)
                    .onGranted(new com.yanzhenjie.permission.Action() {
                        @Override
                        public void onAction(List<String> grantedPermissions) {
                            // Opens the dialer prefilled with the support number from the stored
                            // config; ACTION_DIAL fills in the number and leaves placing the call
                            // to the user.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri date = Uri.parse("tel:" + UserPrefs.getConfig().getConfigMap().getPhone());
                            intent.setData(date);
                            startActivity(intent);
                        }
                    })
                    .onDenied(new com.yanzhenjie.permission.Action() {
                        @Override
                        public void onAction(List<String> deniedPermissions) {
                            // 用户否定了请求，这个时候要告诉用户没有权限是无法正常使用拨号功能的。
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            // On denial the user is sent to this app's system details page, in a
                            // new task, where the permission can be switched on.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Toast.makeText(context, "没有权限无法拨打电话", Toast.LENGTH_LONG).show();
                        }
                    }).start();
        }

        @JavascriptInterface
        public void AddGoodsViewController() {
            // This and ReleaseViewController go through the base class's startActivityIfLoggedIn
            // instead of starting the activity directly.
            startActivityIfLoggedIn(MyShopActivity.class);
        }

        @JavascriptInterface
        public void ReleaseViewController() {
            startActivityIfLoggedIn(ReleaseDynamicsActivity.class);
        }

        @JavascriptInterface
        public void getuuid() {
            Log.d("hwd", "121212");
            // Replies through the page function getuuidResult with the stored uuid as its single
            // quoted argument.
            callJs("getuuidResult", new String[]{UserPrefs.getUuid()});
        }

        @JavascriptInterface
        public void goBalance() {
            Intent intent = new Intent(context, BalanceActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void double1(int type) {
            // The page's numeric type is passed on as a string extra, next to the current user's
            // VIP status and message from UserPrefs.
            Intent intent = new Intent(context, VipPayActivity.class);
            intent.putExtra("vipStatus", UserPrefs.getUser().getVipStatus());
            intent.putExtra("vipMsg", UserPrefs.getUser().getVipMsg());
            intent.putExtra("type", type + "");
            startActivity(intent);
        }

        @JavascriptInterface
        public void getUserInfo(String name) {
            // name carries a JSON object from the page; it is parsed into ShopUserBean, its uuid
            // and mobile are overwritten with the locally stored values, and the object is
            // serialised back and sent to getUserInfoResult. Fields the page sent that
            // ShopUserBean does not declare are dropped by this round trip.
            ShopUserBean userBean = new Gson().fromJson(name, ShopUserBean.class);
            userBean.setUuid(UserPrefs.getUuid());
            userBean.setMobile(UserPrefs.getUser().getMobile());

            String userInfo = new Gson().toJson(userBean);
            callJs("getUserInfoResult", new String[]{userInfo});
        }

        @JavascriptInterface
        public void pay(String orderId) {
            // The page passes only the order id; the user picks the channel in the dialog.
            showPayDialog(orderId);
        }
    }

    /**
     * Sends a payment outcome to the page function getPayStatusResult; requestPayResult passes
     * "true" or "false".
     */
    public void notifyPayStatus(String type) {
        callJs("getPayStatusResult", new String[]{type});
    }

    /**
     * Shows a bottom sheet with Alipay, WeChat and cancel buttons over a half-dimmed window. Both
     * pay buttons build the same request body, differing only in payType ("zfb" or "wx") and the
     * channel number given to startPay (1 or 2); the dialog is dismissed right after the request
     * is started.
     */
    public void showPayDialog(final String orderId) {
        new SYDialog.Builder(getActivity())
                .setDialogView(R.layout.layout_bottom_pay)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final com.fastgo.sydialoglib.IDialog dialog, View dialogView, int position) {
                        Button btn_zhifubao = (Button) dialogView.findViewById(R.id.btn_zhifubao);
                        Button btn_weixin = (Button) dialogView.findViewById(R.id.btn_weixin);
                        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel_dialog);
                        btn_zhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order fields are serialised to JSON and encrypted with
                                // AesCrypto; the map sent to the server carries only encipher "1"
                                // and the ciphertext under data.
                                Map<String, String> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("orderID", orderId);
                                params.put("consumeType", "SHOP_VIP");
                                params.put("payType", "zfb");
                                String json = new Gson().toJson(params);
                                Map<String, String> sign = new HashMap<>();
                                sign.put("encipher", "1");//加密

                                try {
                                    String val = AesCrypto.encrypt(json);
                                    sign.put("data", val);//加密
                                } catch (Exception e) {
                                    // If encryption throws, the stack trace is printed and the
                                    // request still goes out with encipher but without data.
                                    e.printStackTrace();
                                }
                                startPay(sign, 1);
                                dialog.dismiss();
                            }
                        });
                        btn_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same body as the Alipay button except for payType "wx".
                                Map<String, String> params = new HashMap<>();
                                params.put("source", "ANDROID");
                                params.put("uuid", UserPrefs.getUuid());
                                params.put("consumeType", "SHOP_VIP");
                                params.put("orderID", orderId);
                                params.put("payType", "wx");
                                String json = new Gson().toJson(params);
                                Map<String, String> sign = new HashMap<>();
                                sign.put("encipher", "1");//加密

                                try {
                                    String val = AesCrypto.encrypt(json);
                                    sign.put("data", val);//加密
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                startPay(sign, 2);
                                dialog.dismiss();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Sends the encrypted order to appOrderPay on an IO thread and handles the reply on the main
     * thread. payType 1 takes the Alipay path and any other value the WeChat path. The failure and
     * error handlers do nothing, so the page gets no status in those cases.
     */
    public void startPay(Map<String, String> params, final int payType) {
        ApiClient.getInstance().getService().appOrderPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<WeiXinPayBean>() {

                    @Override
                    protected void handleSuccess(final ResultBean<WeiXinPayBean> data) throws Exception {
                        if (payType == 1) {//支付宝支付
                            // payV2 blocks until the Alipay flow returns, so it runs on a new
                            // worker thread; passbackParams and orderNo are saved from the
                            // response before the message is sent, so queryPayResult finds them
                            // when payHandler calls it.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    passbackParams = data.getData().getAlipayResult().getPassback_params();
                                    PayTask alipay = new PayTask(getActivity());
                                    // The second argument true asks the SDK to show its own
                                    // loading UI during the payment.
                                    Map<String, String> result = alipay.payV2(data.getData().getAlipayResult().getSign(), true);
                                    orderNo = data.getData().getAlipayResult().getOrderNo();
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result map travels in msg.obj with what set to
                                    // SDK_PAY_FLAG, the only value payHandler acts on.
                                    payHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // The WeChat path registers the app with the SDK, keeps the order
                            // number and pass-back value for a later result query, and copies the
                            // server-signed fields into a PayReq; packageValue is the fixed value
                            // this signing scheme requires. sendReq only hands the request to the
                            // WeChat app, and nothing in this class receives its result.
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            passbackParams = data.getData().getWx().getPassback_params();
                            orderNo = data.getData().getWx().getOrderNo();
                            PayReq request = new PayReq();
                            request.appId = data.getData().getWx().getAppid();
                            request.partnerId = data.getData().getWx().getPartnerid();
                            request.prepayId = data.getData().getWx().getPrepayid();
                            request.nonceStr = data.getData().getWx().getNoncestr();
                            request.timeStamp = data.getData().getWx().getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = data.getData().getWx().getSign();
                            msgApi.sendReq(request);
                        }
                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<WeiXinPayBean> data) throws Exception {
                    }
                });
    }

    /**
     * Shows the loading dialog and schedules a delayed dismissal as an upper bound;
     * requestPayResult also dismisses it on every outcome, so the delayed call is normally a
     * second dismiss.
     */
    public void showLoading() {
        //在这步让它加载一个加载中的对话框就可以了
        DialogUtil.showLoading(getActivity());
        //10秒钟后關閉
        Handler handler = new Handler();
        // The Handler binds to the calling thread's Looper, so showLoading needs a thread with
        // one, which holds when payHandler calls it on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading(context);
            }
        }, 10000);
    }

    /**
     * Uses the orderNo and passbackParams stored by startPay, so it only makes sense after a pay
     * response has arrived; the body is encrypted the same way as the pay request.
     */
    public void queryPayResult() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("orderNo", orderNo);
        params.put("passback_params", passbackParams);

        String json = new Gson().toJson(params);
        Map<String, String> sign = new HashMap<>();
        sign.put("encipher", "1");//加密

        try {
            String val = AesCrypto.encrypt(json);
            sign.put("data", val);//加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestPayResult(sign);
    }

    //请求是否支付成功的网络
    public void requestPayResult(Map<String, String> params) {

        ApiClient.getInstance().getService().getPayResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PayResultBean>() {

                    @Override
                    protected void handleSuccess(final ResultBean<PayResultBean> data) throws Exception {

                        String isSuccess = "false";
                        // Only a result equal to "SUCCESS" reports "true"; any other value,
                        // including one that differs only in case, reports "false".
                        if (data.getData().getResult().equals("SUCCESS")) {
                            isSuccess = "true";

                        }
                        DialogUtil.dismissLoading(context);
                        notifyPayStatus(isSuccess);
                    }

                    @Override
                    protected void handleFailure(ResultBean<PayResultBean> data) throws Exception {
                        // Server failure and network error both close the loading dialog and
                        // report "false", so the page gets one answer per query.
                        DialogUtil.dismissLoading(context);
                        notifyPayStatus("false");
                    }

                    @Override
                    protected void handleError(Throwable t, boolean isNetworkError) throws Exception {
                        DialogUtil.dismissLoading(context);
                        notifyPayStatus("false");
                    }
                });
    }
}
