/*
 * Main screen that holds four tab fragments in a ViewPager driven by the bottom bar, and restyles
 * the status bar for each tab. On start it reads the "message" extra and opens LoginActivity when
 * no uuid is stored. Only when a uuid exists does it send the version, appPunish and config
 * requests. The version, appPunish and device-id requests serialize their parameters to JSON with
 * Gson, encrypt it with AesCrypto and send it under "data" with "encipher" set to "1". Each
 * request subscribes on the io scheduler and delivers on the main thread, where results may open
 * the update dialog or showBaseUseDialog.
 */
package com.misarex.younixiaoyuan.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.fastgo.sydialoglib.SYDialog;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.activity.base.BaseDialog;
import com.misarex.younixiaoyuan.adapter.ViewPagerFragmentAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ConfigBean;
import com.misarex.younixiaoyuan.bean.PunishBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.VersionBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.fragment.MainFragmentHolder;
import com.misarex.younixiaoyuan.fragment.WebViewFragment;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.BarUtils;
import com.misarex.younixiaoyuan.utils.DeviceInfo;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.widget.CustomViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：主页面
 * </p>
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    CustomViewPager viewPager;   //viewpager

    @Bind(R.id.mBottomBarLayout)
    BottomBarLayout mBottomBarLayout;

    /**
     * The add order in initView fixes the tab positions: 0 home, 1 web view, 2 integral shop, 3 my
     * fragment, matching the switch in initOnclick.
     */
    private List<Fragment> fragments; //viewpager对应的fragment

    private ViewPagerFragmentAdapter pagerAdapter;

    /**
     * Zero until the first back press, so the first press always sees a gap of more than 2000 ms
     * and only shows the hint.
     */
    private long lastBackPressTime;     //用来记录上次按物理返回键的时间
    /**
     * Static handle assigned to this activity in initView.
     */
    public static MainActivity instance = null;

    //通知栏管理者
    NotificationManager notificationManager;
    /**
     * Kept in a field after createNotification; notifying again with id 1 replaces the
     * notification already shown.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set from the launch intent in init; a valid value makes initView open tab 1.
     */
    private String message="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void init() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        message = getIntent().getStringExtra("message");
    }

    /**
     * Posts an ongoing notification with id 1 and a determinate progress bar at 0 of 100; ongoing
     * means the user cannot swipe it away.
     */
    public void createNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("showProgressBar")
                .setContentInfo("0%")
                .setOngoing(true)
                .setContentTitle("正在下载秒表")
                .setContentText("秒表")
                .setProgress(100, 0, false)
        ;
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public void initView() {
        instance = this;
        // Adapter positions follow this add order, so bottom-bar index n shows fragments.get(n).
        fragments = new ArrayList<>();
        fragments.add(MainFragmentHolder.getInstance().getHomeFragmentV2());
        fragments.add(WebViewFragment.newInstance("https://www.app-service.example/dist/#/vip/tempVip?from=tab"));
        fragments.add(MainFragmentHolder.getInstance().getIntegralShopFragment());
        fragments.add(MainFragmentHolder.getInstance().getMyFragmentV2());
        viewPager.setScanScroll(false);
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With four pages, a limit of 4 covers every other page; from page 0, pages 1 to 3 are all
        // within reach, so the pager keeps all four attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        mBottomBarLayout.setViewPager(viewPager);
        // Login starts on top of this activity rather than replacing it, so the message check
        // below still runs and MainActivity stays underneath.
        if (!StringUtils.isValid(UserPrefs.getUuid())) {
            startActivity(new Intent(context, LoginActivity.class));
        }
        // An intent carrying a message opens tab 1, the web view page, directly.
        if(StringUtils.isValid(message)){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initData() {
        // Without a uuid none of the three requests is sent. They are started in the order
        // version, appPunish, config, but complete independently, so their dialogs may appear in
        // any order.
        if (StringUtils.isValid(UserPrefs.getUuid())) {
            appVersion();
            appPunish();
            appConfig();
        }
    }

    @Override
    public void initOnclick() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // false switches pages without the smooth scroll animation.
                viewPager.setCurrentItem(currentPosition, false);
                // Positions 0 and 3 draw transparently over the fragment's top image; 1 and 2 get
                // a white bar in light mode so the status icons are dark.
                switch (currentPosition) {
                    case 0:
                        StatusBarUtil.setTransparentForImageViewInFragment(MainActivity.this, null);
                        break;
                    case 1:
                        StatusBarUtil.setColor(MainActivity.this, UiUtils.getColor2(R.color.white), 0);
                        BarUtils.setStatusBarLightMode(MainActivity.this);
                        break;
                    case 2:
                        // Same effect as case 1, with the two calls in the other order.
                        BarUtils.setStatusBarLightMode(MainActivity.this);
                        StatusBarUtil.setColor(MainActivity.this, UiUtils.getColor2(R.color.white), 0);
                        break;
                    case 3:
                        StatusBarUtil.setTransparentForImageViewInFragment(MainActivity.this, null);
                        break;
                }
            }

        });
    }

    /**
     * 点击两次返回键才退出APP
     *
     * @param keyCode 按的按钮
     * @param event   事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 ms records the time and shows the hint; a press at
            // t=11500 gives 1500, not over 2000, and exits; a press at t=12500 instead gives 2500
            // and shows the hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process at once, without running onDestroy of this or
                // any other activity.
                System.exit(0);
            }
            // Returning true consumes every back press, so the default handling that would finish
            // the activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the encrypted source and uuid to appPunish. A non-null data payload opens
     * showBaseUseDialog with its hint, no and date; errors and failures are ignored.
     */
    public void appPunish(){
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        String string = new Gson().toJson(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("encipher", "1");
        try {
            // If encryption throws, the exception is only printed and the request still goes out
            // carrying just "encipher".
            map1.put("data", AesCrypto.encrypt(string));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Subscribing on io and observing on the main thread lets handleSuccess show a dialog
        // directly.
        ApiClient.getInstance().getService().appPunish(map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PunishBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<PunishBean> resultBean) throws Exception {
                        if(resultBean.getData() != null){
                            showBaseUseDialog(resultBean.getData().getHint(), resultBean.getData().getNo(), resultBean.getData().getDate());
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<PunishBean> resultBean) throws Exception {

                    }
                });
    }

    /**
     * Fetches configuration with no parameters and passes the data payload as-is to
     * UserPrefs.saveConfig; the error and failure handlers here are empty.
     */
    public void appConfig(){
        ApiClient.getInstance().getService().appConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ConfigBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ConfigBean> resultBean) throws Exception {
                        UserPrefs.saveConfig(resultBean.getData());
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<ConfigBean> resultBean) throws Exception {

                    }
                });
    }

    //获取最新版本
    public void appVersion() {
        // Only the platform is sent, encrypted the same way as in appPunish.
        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        String string = new Gson().toJson(map);
        Map<String, String> mapp = new HashMap<>();
        mapp.put("encipher", "1");
        try {
            mapp.put("data", AesCrypto.encrypt(string));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().appVersion(mapp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<VersionBean>() {

                    @Override
                    protected void handleSuccess(ResultBean<VersionBean> resultBean) throws Exception {

                        // Both sides are integer version codes. A server value of "12" against an
                        // installed 11 shows the dialog, while a server value of 11 or lower does
                        // nothing. A non-numeric string makes parseInt throw out of handleSuccess.
                        if (Integer.parseInt(resultBean.getData().getVersion())>DeviceInfo.getVersionCode(context)){
                            showUpdate(resultBean.getData());
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {


                    }

                    @Override
                    protected void handleFailure(ResultBean<VersionBean> resultBean) throws Exception {

                    }
                });
    }

    /**
     * Builds the update dialog. isForce "1" hides cancel and keeps the dialog open after update is
     * tapped; any other value lets both buttons close it.
     */
    public void showUpdate(final VersionBean data) {
        final BaseDialog dialog = new BaseDialog(context,data.getIsForce(),
                R.style.BaseDialog, R.layout.custom_dialog_two_layout);

        dialog.show();

        TextView tv_update = (TextView) dialog.findViewById(R.id.tv_update);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_2 = (TextView) dialog.findViewById(R.id.tv2);


        if (data.getIsForce().equals("1")) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        // Replaces each two-character sequence of backslash and n in the content with a real line
        // break; for example, a\nb as sent becomes two lines.
        tv_2.setText(data.getContent().replace("\\n", "\n"));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://www.app-service.example/apk/app-release.apk");
                intent.setData(content_url);
                // The download link opens only if some app can handle ACTION_VIEW for it;
                // otherwise the tap does nothing beyond the dismiss below.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    ComponentName componentName = intent.resolveActivity(getPackageManager());
                    //打印测试
                    Log.e("hwdjjj", "componentName = " + componentName.getClassName());
                    // A chooser lets the user pick the handling app each time instead of a default
                    // one being used.
                    startActivity(Intent.createChooser(intent, "请选择下载方式"));
                }
                // For a forced update the dialog stays open after the link is opened.
                if (!data.getIsForce().equals("1")) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows a centered dialog that neither back nor outside taps can close, 80% of the screen wide
     * with a window background value of 0.2, and fills hint, no and date into
     * layout_dialog_punish.
     */
    public void showBaseUseDialog(final String hint, final String no, final String date){
        new SYDialog.Builder( this )
                .setDialogView( R.layout.layout_dialog_punish )
                .setAnimStyle( R.style.translate_style )
                .setScreenWidthP( 0.8f )
                .setGravity( Gravity.CENTER )
                .setWindowBackgroundP( 0.2f )
                .setCancelable( false )
                .setCancelableOutSide( false )
                .setOnDismissListener( new com.fastgo.sydialoglib.IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss( com.fastgo.sydialoglib.IDialog holder ) {

                    }
                } )
                .setBuildChildListener( new com.fastgo.sydialoglib.IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(com.fastgo.sydialoglib.IDialog dialogHolder, View root, int dialogId) {

                        TextView tv_yes = (TextView) root.findViewById(R.id.tv_yes);
                        TextView tv_time = (TextView) root.findViewById(R.id.tv_time);
                        TextView tv_no = (TextView) root.findViewById(R.id.tv_no);
                        TextView tv_hint = (TextView) root.findViewById(R.id.tv_hint);
                        tv_hint.setText(hint);
                        tv_no.setText(no);
                        tv_time.setText(date);

                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // places no call and needs no call permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "555-0100");
                                intent.setData(data);
                                startActivity(intent);
                            }
                        });

                    }
                } )
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with non-null data is forwarded, to the fragment from
        // getHomeFragment; the result code is passed through unchecked.
        if(requestCode == 111 && data != null){
            MainFragmentHolder.getInstance().getHomeFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates the notification channel first, then initializes and registers the push service. On
     * success the device id is saved locally and, only when a uuid is stored, sent to the server
     * through appDeviceId.
     */
    private void registerPush(Context context){
        initBeforeView();
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                pushService.getDeviceId();
                UserPrefs.saveDeviceId(pushService.getDeviceId());
                Log.d("hwd", pushService.getDeviceId());
                // Without a stored uuid the device id is only saved locally and is not sent.
                if(StringUtils.isValid(UserPrefs.getUuid())){
                    appDeviceId(pushService.getDeviceId());
                }
                Log.i("hwd", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Failures are only logged, and no device id is saved.
                Log.e("hwd", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);

            }
        });
    }
    /**
     * Notification channels exist only from API 26 on, so older versions skip this entirely.
     */
    private void initBeforeView() {
        // 处理android 8.0通知渠道的问题
        if (Build.VERSION.SDK_INT >= 26) {
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "消息通知";
            // 用户可以看到的通知渠道的描述
            String description = "消息通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Reusing id "1" on later calls leaves a single channel rather than adding another.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Binds the push device id to the current uuid on the server, encrypted like the other
     * requests; all three outcomes are ignored.
     */
    public void appDeviceId(String deviceId) {

        Map<String, String> map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("deviceId", deviceId);
        map.put("uuid", UserPrefs.getUuid());
        String string = new Gson().toJson(map);
        Map<String, String> mapp = new HashMap<>();
        mapp.put("encipher", "1");
        try {
            mapp.put("data", AesCrypto.encrypt(string));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().getService().bindDeviceId(mapp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {

                    @Override
                    protected void handleSuccess(ResultBean<Object> resultBean) throws Exception {
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {
                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> resultBean) throws Exception {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
