/*
 * Withdrawal records: the type code picks an account label prefix, the status code picks a status
 * label, and time and money are shown as given.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.WithdrawBean;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.ListBean, BaseViewHolder> {
    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.ListBean item) {
        // ALIPAY, WEIXIN and BANK_CARD prefix the account with 支付宝 (Alipay), 微信 (WeChat) or 银行卡
        // (bank card); any other type leaves tv_type unset. getType must be non-null.
        if (item.getType().equals("ALIPAY")) {
            helper.setText(R.id.tv_type, "支付宝账号：" +item.getAccounts());
        } else if (item.getType().equals("WEIXIN")) {
            helper.setText(R.id.tv_type, "微信账号：" +item.getAccounts());
        } else if (item.getType().equals("BANK_CARD")) {
            helper.setText(R.id.tv_type, "银行卡账号：" +item.getAccounts());
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_money, item.getMoney());
        // Eight status codes map to labels, and AUDIT_DOWN and AUDIT_FAIL both show 审核失败 (audit
        // failed). An unknown code leaves tv_status unchanged, and getStatus must be non-null.
        if (item.getStatus().equals("NO_AUDIT")) {
            helper.setText(R.id.tv_status, "未审核");
        } else if (item.getStatus().equals("AUDIT_SUCCESS")) {
            helper.setText(R.id.tv_status, "审核成功");
        } else if (item.getStatus().equals("AUDIT_DOWN")) {
            helper.setText(R.id.tv_status, "审核失败");
        } else if (item.getStatus().equals("WT_DOWN")) {
            helper.setText(R.id.tv_status, "提现失败");
        } else if (item.getStatus().equals("WT_SUCCESS")) {
            helper.setText(R.id.tv_status, "提现成功");
        } else if (item.getStatus().equals("WT_EXCEPTION")) {
            helper.setText(R.id.tv_status, "提现异常");
        } else if (item.getStatus().equals("WT_WAIT")) {
            helper.setText(R.id.tv_status, "提现中");
        } else if (item.getStatus().equals("AUDIT_FAIL")) {
            helper.setText(R.id.tv_status, "审核失败");
        }

    }
}
