/*
 * Shows one system message passed in by the launching Intent and tells the server it has been
 * viewed. init reads the message id, text and time extras, and initView styles the toolbar.
 * initData puts the text on screen and posts an encrypted status update whose outcome is ignored.
 */
package com.misarex.younixiaoyuan.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SysMessageActivity extends BaseActivity {

    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private String msgId;
    private String content;
    private String time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    /**
     * Colours the status bar with the same colour initView gives the top bar, so the two match.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this,context.getResources().getColor(R.color.color_status_my),0);
    }

    @Override
    public void init() {
        msgId=getIntent().getStringExtra("msgID");
        content=getIntent().getStringExtra("content");
        time=getIntent().getStringExtra("time");
    }

    @Override
    public void initView() {
        toolbar_title.setText("订单信息");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initData() {
        tv_time.setText(time);
        tv_content.setText(content);

        //改变消息状态
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "ANDROID");
        params.put("uuid", UserPrefs.getUuid());
        params.put("msgID", msgId);
        Gson gson = new Gson();
        String url = gson.toJson(params);
        // The request body carries only encipher=1 and the AES-encrypted JSON as data. If
        // encryption throws, the stack trace is printed and the request still goes out without
        // data.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("encipher", "1");

        try {
            hashMap.put("data", AesCrypto.encrypt(url));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appUpdateMsgLook(hashMap);
    }

    /**
     * Runs the request on the io scheduler and delivers the callback on the main thread. Success,
     * error and failure are all left empty, so the screen shows the message whether or not the
     * status change is stored.
     */
    public void appUpdateMsgLook(Map<String,String> map){
        ApiClient.getInstance().getService()
                .appUpdateMsgLook(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });
    }
}
