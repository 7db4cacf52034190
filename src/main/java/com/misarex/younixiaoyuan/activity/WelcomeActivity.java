/*
 * Splash screen that decides how the app starts and then opens MainActivity. On the first run it
 * records that the first run is done; on SDK above 23 it then asks for four permissions, and
 * otherwise it just waits three seconds. Later runs fetch a startup banner from the server. If the
 * banner has an image, it is shown with a four-second progress ring and a skip area. One Handler
 * holds the delayed launch of MainActivity, and each path that leaves early clears it so that
 * launch does not fire afterwards.
 */
package com.misarex.younixiaoyuan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.FirstBannerBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.ImageLoader;
import com.misarex.younixiaoyuan.utils.ScreenUtils;
import com.misarex.younixiaoyuan.utils.SharedPrefs;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.widget.CircleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.iv_banner)
    ImageView iv_banner;
    @Bind(R.id.circle_view)
    CircleBarView circleBarView;
    @Bind(R.id.text_progress)
    TextView text_progress;
    @Bind(R.id.re_go)
    RelativeLayout re_go;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1002;
    /**
     * Assigned from the server response before the banner is made visible, so a click on the
     * banner finds it set.
     */
    FirstBannerBean banner;
    /**
     * Main-thread Handler that carries the delayed MainActivity launch;
     * removeCallbacksAndMessages(null) cancels it.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, (View) null);
    }

    @Override
    public void initView() {
        Log.d("devfff", "welcominit");
        SharedPrefs.putValue(context, "jump", "123");
        // The banner and skip area start hidden and are shown only when the server returns an
        // image.
        iv_banner.setVisibility(View.GONE);
        re_go.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = iv_banner.getLayoutParams();
        // Banner height is 1.5 times the screen width; for example, 1080 px wide gives 1620 px.
        params.height = (int) (ScreenUtils.getScreenWidth(this) * 1.5);
        iv_banner.setLayoutParams(params);
        // Defaults to true when never stored, and is set to false at once, so only the first
        // launch takes this path.
        boolean isFirstLoad = (Boolean) SharedPrefs.getValue(context, "isFirstLoad", true);
        if (isFirstLoad) {  //首次运行时申请权限或延时进入主界面，否则加载启动页
            SharedPrefs.putValue(context, "isFirstLoad", false);
            // The check is strictly above 23, so API 23 itself waits three seconds without any
            // request.
            if (Build.VERSION.SDK_INT > 23) {
                initBeforeView();
            } else {
                openMainAfter(3000);
            }
        } else {
            appStartupPage();
        }
    }

    @Override
    public void initOnclick() {
        re_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the pending delayed launch before opening MainActivity directly, so
                // MainActivity is not started a second time.
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GOODS_DETAIL and unmatched types do nothing; each handled type cancels the
                // delayed launch and starts its target without finishing this screen.
                if (banner.getOpenType().equals("SHOP_VIP")) {
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(context, NewVipActivity.class);
                    startActivity(intent);
                } else if (!banner.getOpenType().equals("GOODS_DETAIL")) {
                    if (banner.getOpenType().equals("SHOP")) {
                        handler.removeCallbacksAndMessages(null);
                        jumpToActivity(IntegralMallActivity.class);
                    } else if (banner.getOpenType().equals("WEB_OU")) {
                        handler.removeCallbacksAndMessages(null);
                        // WEB_OU hands gotoUrl to any app that handles ACTION_VIEW; WEB_IN opens
                        // it in this app's WebViewActivity together with the banner title.
                        Uri uri = Uri.parse(banner.getGotoUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (banner.getOpenType().equals("WEB_IN")) {
                        handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", banner.getGotoUrl());
                        intent.putExtra("title", banner.getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /** Opens the main screen and closes this one after the delay, unless the handler is cleared first. */
    private void openMainAfter(long delayMillis) {
        // Each call posts its own runnable; a later removeCallbacksAndMessages(null) on the same
        // handler drops it before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, delayMillis);
    }

    private void initBeforeView() {
        // The request is made if any one of the four permissions is missing; with all four
        // granted, the screen simply waits three seconds.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSIONS.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE},
                    REQUEST_CODE_PERMISSIONS);

        } else {
            openMainAfter(3000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // An empty result array shows the toast and schedules nothing, so no launch of
            // MainActivity is queued from this branch.
            if (grantResults.length == 0) {
                ToastUtils.showToast(context, "无法获取所需的权限, 请到系统设置开启");
            } else {
                // At most one toast, on the first denial; MainActivity still opens after three
                // seconds whether or not every permission was granted.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ToastUtils.showToast(context, "无法获取所需的权限, 请到系统设置开启");
                        break;
                    }
                }
                openMainAfter(3000);

            }
        }
    }

    public void appStartupPage() {
        // The request runs on the io scheduler and the callbacks run on the main thread, since
        // they change views and start activities.
        ApiClient.getInstance().getService().getAppStartupPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<FirstBannerBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<FirstBannerBean> model) throws Exception {
                        banner = model.getData();
                        // With a valid image URL the banner is shown; otherwise MainActivity opens
                        // at once.
                        if (StringUtils.isValid(model.getData().getImgUrl())) {
                            ImageLoader.load(context, model.getData().getImgUrl(), iv_banner);
                            circleBarView.setTextView(text_progress);
                            iv_banner.setVisibility(View.VISIBLE);
                            re_go.setVisibility(View.VISIBLE);
                            // The ring animates to 100 over 4000 ms and the launch is scheduled
                            // for the same 4000 ms, so MainActivity opens as the ring completes;
                            // text_progress is handed to the ring before the animation starts.
                            circleBarView.animateProgress(100, 4000);
                            openMainAfter(4000);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void handleFailure(ResultBean<FirstBannerBean> model) throws Exception {
                        // A failed result, like a network error below, skips the banner and opens
                        // MainActivity at once.
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean connectivityAvailable)
                            throws Exception {
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending launch so it cannot start MainActivity after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 每 40 秒醒来一次，直到被中断
    class IdleThread extends Thread {
        /**
         * volatile, so a value set from another thread is seen by the loop; inside this class it
         * is set only on interrupt.
         */
        volatile boolean stopped = false;

        @Override
        public void run() {
            while (!this.stopped) {
                try {
                    // Setting stopped from another thread ends the loop only after the current
                    // sleep returns, while an interrupt ends it at once.
                    sleep(40000);
                } catch (InterruptedException e) {
                    this.stopped = true;
                }
            }
        }
    }
}
