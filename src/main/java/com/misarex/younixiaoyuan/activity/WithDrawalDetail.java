/*
 * Shows the progress and details of a single withdrawal, identified by the "withdrawID" intent
 * extra read in init. initData calls appWithdrawDetail, which puts source, uuid and that id into
 * JSON, AES-encrypts it into a "data" entry beside "encipher" set to "1", and sends it on an IO
 * thread. The reply is handed to setSta on the main thread, and setSta maps the status and payout
 * type onto the four step labels, their colors and the time, number, account and amount fields.
 * appUpdateMsgLook2 sends a similar encrypted request keyed by a message id, then lowers the
 * stored platform message count and posts the new unread total on EventBus.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.MessageEvent;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.WithdrawDetailBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class WithDrawalDetail extends BaseActivity {
    /**
     * The view fields are package-private and not final because WithDrawalDetail$$ViewBinder
     * assigns them directly by name.
     */
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.tv_ftlTime)
    TextView tv_ftlTime;
    @Bind(R.id.tv_state1)
    TextView tv_state1;
    @Bind(R.id.tv_state2)
    TextView tv_state2;
    @Bind(R.id.tv_state3)
    TextView tv_state3;
    @Bind(R.id.tv_state4)
    TextView tv_state4;
    @Bind(R.id.iv_success)
    ImageView iv_success;
    @Bind(R.id.tv_fail)
    TextView tv_fail;
    @Bind(R.id.tv_wtTime)
    TextView tv_wtTime;
    @Bind(R.id.tv_arriveTime)
    TextView tv_arriveTime;

    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_accounts)
    TextView tv_accounts;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_type)
    TextView tv_type;

    /**
     * Set only in init, so appWithdrawDetail depends on init having run first.
     */
    private String withdrawId;

    @Override
    public void init() {
        withdrawId = getIntent().getStringExtra("withdrawID");
    }

    @Override
    protected void initStatusBar() {
        // Uses the same color resource as the layout_top background set in initView, so the status
        // bar and the header match. The 0 is the alpha argument, which adds no dark overlay.
        StatusBarUtil.setColor(WithDrawalDetail.this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("提现详情");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initData() {
        appWithdrawDetail();
    }

    /**
     * Precondition: status and type must be non-null, because equals is called on them. NO_AUDIT,
     * WT_EXCEPTION and any unmatched status leave the step labels as the layout defines them. For
     * example, WT_SUCCESS marks all four steps done in color_status_5, hides iv_success and
     * prefixes the arrive time. WT_DOWN instead marks step four as failed, hides tv_arriveTime and
     * shows wtCause in tv_fail.
     */
    public void setSta(WithdrawDetailBean.WithdrawBean withdrawBean) {
        if (withdrawBean.getStatus().equals("NO_AUDIT")) {


        } else if (withdrawBean.getStatus().equals("AUDIT_SUCCESS")) {
            tv_state1.setText("已完成");
            tv_state1.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state2.setText("已完成");
            tv_state2.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state3.setText("进行中");
            tv_state3.setTextColor(UiUtils.getColor2(R.color.color_status_4));

        } else if (withdrawBean.getStatus().equals("AUDIT_FAIL")) {
            tv_state1.setText("已完成");
            tv_state1.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state2.setText("审核失败");
            tv_state2.setTextColor(UiUtils.getColor2(R.color.red_btn_bg_color));
            ToastUtils.showShortCenter(context, "审核失败，请联系客服");
        } else if (withdrawBean.getStatus().equals("WT_DOWN")) {
            tv_state1.setText("已完成");
            tv_state1.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state2.setText("已完成");
            tv_state2.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state3.setText("已完成");
            tv_state3.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state4.setText("提现失败");
            tv_state4.setTextColor(UiUtils.getColor2(R.color.color_status_4));
            tv_arriveTime.setVisibility(View.GONE);
            tv_fail.setText(withdrawBean.getWtCause());
            tv_fail.setVisibility(View.VISIBLE);
        } else if (withdrawBean.getStatus().equals("WT_SUCCESS")) {
            tv_state1.setText("已完成");
            tv_state1.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state2.setText("已完成");
            tv_state2.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state3.setText("已完成");
            tv_state3.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state4.setText("已完成");
            tv_state4.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            iv_success.setVisibility(View.GONE);
            tv_arriveTime.setText("到账时间" + withdrawBean.getArriveTime());
        } else if (withdrawBean.getStatus().equals("WT_EXCEPTION")) {


        } else if (withdrawBean.getStatus().equals("WT_WAIT")) {
            tv_state1.setText("已完成");
            tv_state1.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state2.setText("已完成");
            tv_state2.setTextColor(UiUtils.getColor2(R.color.color_status_5));
            tv_state3.setText("进行中");
            tv_state3.setTextColor(UiUtils.getColor2(R.color.color_status_4));
        }

        // Money is shown exactly as the server's string, with no formatting.
        tv_money.setText(withdrawBean.getMoney());
        // An unrecognised type leaves tv_type's existing layout text.
        if (withdrawBean.getType().equals("ALIPAY")) {
            tv_type.setText("支付宝提现金额");
        } else if (withdrawBean.getType().equals("WEIXIN")) {
            tv_type.setText("微信提现金额");
        } else if (withdrawBean.getType().equals("BANK_CARD")) {
            tv_type.setText("银行卡提现金额");
        }
        tv_ftlTime.setText("提交审核" + withdrawBean.getFtlTime());
        // In an audit failure, tv_wtTime shows the failure cause instead of the expected audit
        // completion time.
        if (withdrawBean.getStatus().equals("AUDIT_FAIL")) {
            tv_wtTime.setText(withdrawBean.getWtCause());
        } else {
            tv_wtTime.setText("预计审核完成时间" + withdrawBean.getWtTime());

        }
        tv_number.setText(withdrawBean.getBizNo());
        tv_accounts.setText(withdrawBean.getAccounts());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_detail;
    }

    /**
     * If encryption throws, the exception is only printed and the request still goes out with
     * "encipher" but without "data".
     */
    public void appWithdrawDetail() {
        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("source", "ANDROID");
        paramses.put("uuid", UserPrefs.getUuid());
        paramses.put("withdrawID", withdrawId);
        // Parameters are sent as encrypted JSON
        String data = new Gson().toJson(paramses);
        Map<String, String> datas = new HashMap<>();
        datas.put("encipher", "1");

        try {
            datas.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subscribing on the IO scheduler keeps the network call off the UI thread.
        // observeOn(mainThread) is needed because handleSuccess writes to views through setSta.
        ApiClient.getInstance().getService().appWithdrawDetail(datas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<WithdrawDetailBean>() {
            @Override
            protected void handleSuccess(ResultBean<WithdrawDetailBean> value) throws Exception {
                // value.getData() and its withdraw record must be non-null here, because setSta
                // dereferences the record at once.
                WithdrawDetailBean withdrawDetailBean = value.getData();
                setSta(withdrawDetailBean.getWithdraw());

            }

            // Network errors and server failures are both ignored, so the screen keeps its layout
            // defaults and shows no error.
            @Override
            protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<WithdrawDetailBean> bean) throws Exception {

            }
        });

    }

    /**
     * The argument is sent under the key "msgID", not "withdrawID". Its encryption and error
     * handling follow appWithdrawDetail.
     */
    public void appUpdateMsgLook2(String  withdrawID) {
        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("source", "ANDROID");
        paramses.put("uuid", UserPrefs.getUuid());
        paramses.put("msgID", withdrawID);
        String data = new Gson().toJson(paramses);
        Map<String, String> datas = new HashMap<>();
        datas.put("encipher", "1");

        try {
            datas.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getService().appUpdateMsgLook(datas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> value) throws Exception {

                // The new unread total is the message count plus the platform count after one is
                // subtracted. For example, stored counts of 3 and 5 save 4 and post 7.
                int i1 = UserPrefs.getMsgNumber();
                int i2 = UserPrefs.getMsgPlatNumber() - 1;

                UserPrefs.saveMsgPlatNumber(i2);
                // The total is posted on the default EventBus for any subscriber that displays the
                // unread count.
                EventBus.getDefault().post(new MessageEvent((i1 + i2)));

            }

            // Network errors and server failures leave both stored counts unchanged and post no
            // event.
            @Override
            protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<Object> bean) throws Exception {
            }
        });

    }

}
