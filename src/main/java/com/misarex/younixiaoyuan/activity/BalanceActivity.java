/*
 * Shows the user's balance, pending income, total income, withdrawn amount and bank card state,
 * and opens screens for details, adding a bank card and the zfb entry. initData calls appBalance,
 * which sends the uuid as encrypted JSON to fetchBalance and hands the response data to setBancle
 * on the main thread. setBancle fills the text views and records bankCardState, which the bank
 * card row's click handler reads. Coming back from AddBankCardActivity with result code 901 runs
 * appBalance again, so the screen shows the new card.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.BalanceBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BalanceActivity extends BaseActivity {


    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.re_add_bank_card)
    RelativeLayout re_add_bank_card;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_stayIncome)
    TextView tv_stayIncome;
    @Bind(R.id.tv_totalIncome)
    TextView tv_totalIncome;
    @Bind(R.id.tv_withdraw)
    TextView tv_withdraw;
    @Bind(R.id.tv_bankCard)
    TextView tv_bankCard;
    @Bind(R.id.re_bank_top)
    RelativeLayout re_bank_top;
    @Bind(R.id.li_nocard)
    LinearLayout li_nocard;
    @Bind(R.id.re_add_zfb)
    RelativeLayout re_add_zfb;

    /**
     * null until the first response arrives, then "1" when a bank card is shown and "0" when not.
     */
    private String bankCardState;

    @Override
    protected void initStatusBar() {
        // Uses the same colour resource as layout_top in initView, so the status bar and the
        // toolbar match.
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        toolbar_title.setText("余额");
        toolbar_text_right.setText("明细");

        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
    }

    @Override
    public void initOnclick() {
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(BalanceDetailsActivity.class);
            }
        });

        re_add_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-card screen while no card is known, including before the first
                // response arrives; once a card is shown (state "1"), the row does nothing.
                // Request code 901 is the one onActivityResult checks.
                if (!"1".equals(bankCardState)){
                    Intent intent = new Intent(context,AddBankCardActivity.class);
                    startActivityForResult(intent,901);
                }
            }
        });

        re_add_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AddZFBActivity.class);
                // Passes whatever the balance view shows at that moment: the last loaded value, or
                // the layout's initial text if no response has arrived yet.
                intent.putExtra("balance",tv_balance.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        appBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 901; a plain RESULT_OK or a cancel from the add-card screen does not
        // reload.
        if (requestCode == 901 && resultCode == 901) {
            appBalance();
        }
    }

    /**
     * 获取余额基本信息
     */
    public void appBalance() {
        Map<String,String> map=new HashMap<>();
        map.put("uuid", UserPrefs.getUuid());
        // The payload is a JSON object whose only key is uuid, and it is encrypted before sending.
        String value = new Gson().toJson(map);


        Map<String,String> param=new HashMap<>();
        // "encipher" set to "1" accompanies the encrypted payload in "data". If encryption throws,
        // the trace is printed and the request still goes out with no "data" entry.
        param.put("encipher","1");
        try {
            String values = AesCrypto.encrypt(value);
            param.put("data",values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on an io thread and results are delivered on the Android main thread,
        // which setBancle needs because it changes views.
        ApiClient.getInstance().getService()
                .fetchBalance(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BalanceBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<BalanceBean> result) throws Exception {
                        setBancle(result.getData());
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<BalanceBean> result) throws Exception {

                    }
                });
    }

    public void setBancle(BalanceBean balanceBean){
        tv_balance.setText(balanceBean.getBalance());
        // The check compares strings, so only the exact texts "0.0" and "0" hide the line; for
        // example, "12.5" becomes 即将到账12.5元 and is shown.
        if (balanceBean.getStayIncome().equals("0.0") || balanceBean.getStayIncome().equals("0")){
            tv_stayIncome.setVisibility(View.GONE);
        }else{
            tv_stayIncome.setText("即将到账" + balanceBean.getStayIncome() + "元");
            tv_stayIncome.setVisibility(View.VISIBLE);
        }
        tv_totalIncome.setText(balanceBean.getTotalIncome());
        tv_withdraw.setText(balanceBean.getWithdraw());
        // A value that StringUtils.isValid accepts shows the card row with its text and hides the
        // no-card layout; otherwise the reverse happens. The stored state decides whether the
        // add-card click goes through.
        if (StringUtils.isValid(balanceBean.getBankCard())){
            bankCardState = "1";
            tv_bankCard.setText(balanceBean.getBankCard());
            li_nocard.setVisibility(View.GONE);
            re_bank_top.setVisibility(View.VISIBLE);
        }else{
            bankCardState = "0";
            li_nocard.setVisibility(View.VISIBLE);
            re_bank_top.setVisibility(View.GONE);
        }
    }
}
