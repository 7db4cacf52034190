/*
 * Builds and submits an errand order. initData asks the server for the user's name, phone, base
 * fee and tag list, and in a separate request for a default address. initOnclick wires the rows
 * for time, gender limit, address, thank fee, protection fee and coupon, and each of these writes
 * a field of the activity. Most price updates call getNoChangePrice, which rebuilds the total from
 * tv_number's tag count and the stored fee fields, and the caller shows "0.01" when the result is
 * not positive. Confirm runs validate, puts the fields into a map, encrypts its JSON with
 * AesCrypto and posts it. On success it opens OrderConfirmActivity with the order id and finishes.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fastgo.sydialoglib.SYDialog;
import com.fastgo.sydialoglib.IDialog;
import com.jaeger.library.StatusBarUtil;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AdressBean2;
import com.misarex.younixiaoyuan.bean.AppOrderBean;
import com.misarex.younixiaoyuan.bean.DefaultAddressBean;
import com.misarex.younixiaoyuan.bean.OrderBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.misarex.younixiaoyuan.utils.view.DateFormatter;
import com.misarex.younixiaoyuan.utils.view.TimePicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields marked with Bind are filled by the matching view binder, which is why they are
 * package-private. The plain fields below them hold the order being built, and tv_confirm's
 * handler reads them when it submits.
 */
public class SendOrderActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.toolbar_text_right)
    TextView toolbar_text_right;
    @Bind(R.id.li_tag)
    LinearLayout li_tag;
    @Bind(R.id.re_time)
    RelativeLayout re_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.re_sex)
    RelativeLayout re_sex;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.re_address)
    RelativeLayout re_address;
    @Bind(R.id.re_thank_money)
    RelativeLayout re_thank_money;
    @Bind(R.id.re_protect_money)
    RelativeLayout re_protect_money;
    @Bind(R.id.re_coupon)
    RelativeLayout re_coupon;
    @Bind(R.id.tv_order_name_phone)
    TextView tv_order_name_phone;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_thank_money)
    TextView tv_thank_money;
    @Bind(R.id.tv_all_money)
    TextView tv_all_money;
    @Bind(R.id.tv_protect_money)
    TextView tv_protect_money;
    @Bind(R.id.tv_order_basics_money)
    TextView tv_order_basics_money;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_font)
    TextView tv_font;
    @Bind(R.id.tv_coupon)
    TextView tv_coupon;
    /**
     * Created in initBeforeView and shown by the re_time row. It is null until initView has run.
     */
    private TimePicker timePicker;
    /**
     * Holds the base fee as a decimal string from getAppOrder. getNoChangePrice parses it with
     * Double.valueOf, so it must stay numeric.
     */
    private String basePrice = "0";
    /**
     * Written only by getNoChangePrice, as its last result. Callers use the return value, not this
     * field.
     */
    private int totalPrice;
    /**
     * Mirrored into tv_number after each tag click. getNoChangePrice and the labelMoney entry read
     * tv_number, not this field.
     */
    private int selectedTagCount = 0;
    /**
     * Both the key and the value are the tag label, so two tags with the same label share one
     * entry. On submit the values are joined with commas in HashMap iteration order, which is not
     * the order in which tags were clicked.
     */
    Map<String, String> selectedTags = new HashMap<>();
    /**
     * Stays true while no protection is bought. The protection dialog flips it, and it decides
     * which look the dialog opens with.
     */
    private boolean protectMoneyOff = true;
    private String username = "";
    /**
     * Parsed with Long.parseLong from the server's string. A non-numeric value throws inside
     * handleSuccess, and leading zeros are dropped when the value is sent back as text.
     */
    private long mobile;
    /**
     * Set to 1, 0 or -1 by the three choice buttons of the gender dialog. -1 is both the default
     * and the value of the third button. It is sent as "sex".
     */
    private int sexLimit = -1;
    /**
     * Stays empty until a slot is picked. validate rejects the order while it is empty.
     */
    private String distributionTime = "";
    /**
     * Stays "0" until a coupon comes back. A missing "couponPrice" extra makes it null, and
     * Double.valueOf then throws in getNoChangePrice.
     */
    private String couponPrice = "0";
    /**
     * Stays 0 when no coupon is chosen. It is sent as "couponID".
     */
    private int couponId;
    /**
     * Filled from the default address or from the address picker. validate requires it to be
     * non-empty.
     */
    private String address = "";
    /**
     * Either "0" or "2", following the protection toggle. It is sent as "offerMoney".
     */
    private String offerMoney = "0";
    /**
     * Set together with basePrice from the same server value, but it starts empty instead of "0".
     * It is sent as "baseMoney".
     */
    private String baseMoney = "";
    /**
     * thankFee is the string that gets sent, and thankCount is the integer that enters the total.
     * Every button in the thank-fee dialog updates both.
     */
    private String thankFee = "0";
    private int thankCount = 0;
    /**
     * Either 0 or 2. It is added to the total by getNoChangePrice.
     */
    private int protectFee = 0;
    /**
     * The address bean last returned by the address picker. Only its address text is used.
     */
    AdressBean2.AddreListBean intent1;
    /**
     * Read from the coupon result. It is logged there and parsed into minMoneyValue.
     */
    private String minMoney;
    private int minMoneyValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_order;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    /**
     * Sets the toolbar texts and colour, then builds the time picker, which must exist before the
     * re_time row is clicked.
     */
    @Override
    public void initView() {
        toolbar_title.setText("发布任务");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        toolbar_text_right.setText("发布须知");
        initBeforeView();
    }


    @Override
    public void initData() {
        Map map = new HashMap<>();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        String json = new Gson().toJson(map);
        // The map goes through Gson and AesCrypto.encrypt and is sent as "data" together with
        // encipher "1".
        Map<String, String> param = new HashMap<>();
        param.put("encipher", "1");
        // If encrypt throws, the exception is only printed. The request still goes out, carrying
        // encipher but no data entry.
        try {
            param.put("data", AesCrypto.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAppOrder(param);
        appDefaultAddre();
    }

    @Override
    public void initOnclick() {
        toolbar_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://www.errand-app.example/dist/#/announce");
                intent.putExtra("title", "发布须知");
                startActivity(intent);
            }
        });

        // Caps the content at 500 characters by putting back the text seen before an over-long
        // edit.
        et_content.addTextChangedListener(new TextWatcher() {

            private String previous = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the whole text from before each edit, so that an over-long paste can be
                // undone in one step.
                previous = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // remain is 500 minus the length, so a 503-character text gives -3 and is
                // reverted. setText(previous) runs this watcher again with the restored text, and
                // because that text is within the limit, the else branch then updates the counter.
                int remain = 500 - s.length();
                if (remain < 0) {
                    ToastUtils.showShortCenter(context, "最大字数不能超过500");
                    et_content.setText(previous);
                    tv_font.setTextColor(UiUtils.getColor2(R.color.color_status_my));
                } else {
                    // The counter shows the number of characters used, not the number remaining.
                    tv_font.setText(s.length() + "");
                }
            }
        });
        re_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentTime is formatted once in initBeforeView, so the picker is always given
                // the moment the screen was built, not the moment of the click.
                timePicker.show(currentTime);
            }
        });
        re_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog(view);
            }
        });
        re_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ReceivingAddressActivity.class);
                // The chosen address comes back in onActivityResult under REQUEST_ADDRESS.
                startActivityForResult(i, ReceivingAddressActivity.REQUEST_ADDRESS);
            }
        });
        re_thank_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoneyBottomDialog(view);
            }
        });
        re_protect_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialogProtectMoney(view);
            }
        });
        re_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, SeclectCouponActivity.class);
                // Passes the current total as "payment". That total already subtracts any coupon
                // picked earlier: with a total of 10 before coupons and a coupon of "4" already
                // applied, "6" is sent.
                i.putExtra("payment", getNoChangePrice() + "");
                startActivityForResult(i, SeclectCouponActivity.REQUEST_COUPON);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when validate passes. Otherwise validate has already shown its toast.
                if (validate()) {
                    Map map = new HashMap<>();
                    map.put("source", "ANDROID");
                    map.put("uuid", UserPrefs.getUuid());
                    map.put("content", et_content.getText().toString());
                    map.put("addre", address);
                    map.put("username", username);
                    map.put("mobile", mobile + "");
                    map.put("sex", sexLimit + "");
                    // Joins the selected tag labels with commas. Tags A and B give "A,B". The put
                    // inside the loop rewrites "attribute" with the growing string, so the last
                    // write holds the full list. With no tags selected, the key is absent.
                    String tag_name = "";
                    int i = 0;
                    if (selectedTags.size() > 0) {
                        for (Map.Entry<String, String> selectedTag : selectedTags.entrySet()) {
                            if (i == 0) {
                                tag_name = tag_name + selectedTag.getValue();
                                ++i;
                            } else {
                                tag_name = tag_name + "," + selectedTag.getValue();
                            }
                            map.put("attribute", tag_name);
                        }
                    }
                    map.put("distributionTime", distributionTime);
                    map.put("thankFee", thankFee);
                    map.put("offerMoney", offerMoney);
                    // labelMoney is the tag count shown in tv_number, sent as text.
                    map.put("labelMoney", tv_number.getText().toString());
                    map.put("baseMoney", baseMoney);
                    map.put("couponID", couponId + "");
                    String json = new Gson().toJson(map);
                    Map<String, String> param = new HashMap<>();
                    param.put("encipher", "1");
                    try {
                        // As in initData, a failed encryption is only printed and the request is
                        // sent without a data entry.
                        param.put("data", AesCrypto.encrypt(json));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    appAddOrder(param);
                }
            }
        });
    }

    //发单表单提交的验证
    public boolean validate() {
        if (!StringUtils.isValid(address)) {
            ToastUtils.showToast(context, "请选择收货地址");
            return false;
        }
        if (!StringUtils.isValid(et_content.getText().toString())) {
            ToastUtils.showToast(context, "请输入订单内容");
            return false;
        }
        if (!StringUtils.isValid(distributionTime)) {
            ToastUtils.showToast(context, "请选择配送时间");
            return false;
        }
        return true;
    }

    String currentTime;

    /**
     * Builds the picker once, bounded by a fixed start string and by the time the screen was
     * built.
     */
    private void initBeforeView() {
        String startTime = "2018-10-17 18:00";
        long current = System.currentTimeMillis();
        currentTime = DateFormatter.formatDate(current, true);
        // When a slot is picked, the same "date start-end" string is written to both
        // distributionTime, which is sent, and the tv_time label.
        timePicker = new TimePicker(this, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(long timestamp, long endTimestamp) {
                distributionTime = DateFormatter.formatDate(timestamp, false) +
                        " " + DateFormatter.formatTime(timestamp) + "-"
                        + DateFormatter.formatTime(endTimestamp);

                tv_time.setText(DateFormatter.formatDate(timestamp, false) +
                        " " + DateFormatter.formatTime(timestamp) + "-"
                        + DateFormatter.formatTime(endTimestamp));
            }
        }, startTime, currentTime);
        // Day and hour columns are shown, minutes are hidden, and the duration option is on for
        // the range the callback reports.
        timePicker.setShowDay(true);
        timePicker.setShowHour(true);
        timePicker.setShowMinute(false);
        timePicker.setShowDuration(true);

    }

    //跑腿费+保价费+小费+标签-优惠劵
    public int getNoChangePrice() {
        // Total = tag count + base price + protection fee + thank count − coupon. Each decimal
        // string is cut to its integer part. Example: tags "2", base "3.5", protection 2, thanks 5
        // and coupon "4" give 2+3+2+5−4 = 8. basePrice stays "0" until getAppOrder succeeds, and
        // Double.valueOf throws on a non-numeric string. The result can be zero or negative, and
        // callers then show "0.01".
        totalPrice = (Double.valueOf(tv_number.getText().toString()).intValue())
                + (Double.valueOf(basePrice).intValue()) + protectFee + thankCount - (Double.valueOf(couponPrice).intValue());
        // The value is also left in totalPrice, but the dialogs call this method again instead of
        // reading the field.
        return totalPrice;
    }

    //性别限制弹框
    public void showBottomDialog(View view) {
        // Bottom sheet with three choices and a cancel button. Each choice sets sexLimit and
        // tv_sex together and then dismisses. Cancel keeps the previous choice.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_up)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog holder, View view, int position) {

                        Button btn_man = view.findViewById(R.id.btn_man);
                        btn_man.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_sex.setText("限男生");
                                sexLimit = 1;
                                holder.dismiss();
                            }
                        });
                        Button btn_woman = view.findViewById(R.id.btn_woman);
                        btn_woman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sexLimit = 0;
                                tv_sex.setText("限女生");
                                holder.dismiss();
                            }
                        });

                        Button btn_all = view.findViewById(R.id.btn_all);
                        btn_all.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_sex.setText("不限");
                                sexLimit = -1;
                                holder.dismiss();
                            }
                        });
                        Button btn_cancel_dialog = view.findViewById(R.id.btn_cancel_dialog);
                        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    //感谢费弹框
    public void showMoneyBottomDialog(View view) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_buttom_thank_money)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog holder, View view, int position) {
                        final EditText tv_count = view.findViewById(R.id.tv_count);
                        // The counter opens showing the current thankFee, and thankCount is
                        // taken from the dialog's counter text. Integer.parseInt throws if that
                        // text is not a whole number.
                        tv_count.setText(thankFee);
                        ImageView iv_reduce = view.findViewById(R.id.iv_reduce);
                        ImageView iv_add = view.findViewById(R.id.iv_add);
                        thankCount = Integer.parseInt(tv_count.getText().toString());
                        // thankCount never goes below zero, because only reduce lowers it and
                        // reduce stops at 0. The plus button therefore adds one and copies the
                        // result into thankFee.
                        iv_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (thankCount >= 0) {
                                    thankCount += 1;
                                    tv_count.setText(thankCount + "");
                                    thankFee = String.valueOf(thankCount);
                                }
                            }
                        });
                        iv_reduce.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (thankCount > 0) {
                                    thankCount -= 1;
                                    tv_count.setText(thankCount + "");
                                    thankFee = String.valueOf(thankCount);
                                }
                            }
                        });
                        // The preset buttons replace the count instead of adding to it. Tapping
                        // five and then plus gives 6.
                        LinearLayout li_one = view.findViewById(R.id.li_one);
                        li_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_count.setText("1");
                                thankFee = "1";
                                thankCount = 1;
                            }
                        });
                        LinearLayout li_five = view.findViewById(R.id.li_five);
                        li_five.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_count.setText("5");
                                thankFee = "5";
                                thankCount = 5;
                            }
                        });
                        LinearLayout li_ten = view.findViewById(R.id.li_ten);
                        li_ten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_count.setText("10");
                                thankFee = "10";
                                thankCount = 10;
                            }
                        });
                        LinearLayout li_twenty = view.findViewById(R.id.li_twenty);
                        li_twenty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_count.setText("20");
                                thankFee = "20";
                                thankCount = 20;
                            }
                        });
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        // The plus, minus and preset buttons change thankCount and thankFee as
                        // soon as they are tapped, and typing in the counter changes neither. This
                        // button copies the counter text into tv_thank_money and recomputes the
                        // total.
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_thank_money.setText(tv_count.getText().toString());
                                if (getNoChangePrice() <= 0) {
                                    tv_all_money.setText("0.01");
                                } else {
                                    tv_all_money.setText(getNoChangePrice() + "");
                                }
                                holder.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    //保价费弹框
    public void showBottomDialogProtectMoney(View view) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_bottom_protect_money)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog holder, View view, int position) {
                        // The dialog opens looking bought or not bought according to
                        // protectMoneyOff, before any tap.
                        final LinearLayout protectLayout = view.findViewById(R.id.li_protect_money);
                        final TextView buyView = view.findViewById(R.id.tv_buy);
                        if (protectMoneyOff) {
                            protectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_protect_money_shape));
                            buyView.setBackground(getResources().getDrawable(R.drawable.btn_protect_buy_shape));
                            buyView.setText("2元立即购买");
                        } else {
                            protectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_protect_money_blod_shape));
                            buyView.setBackground(getResources().getDrawable(R.drawable.btn_protect_buy_cancle_shape));
                            buyView.setText("取消购买");
                        }
                        // Tapping the card and tapping the buy button run the same toggle.
                        // protectFee is set before getNoChangePrice so the new fee is counted:
                        // with a total of 10 and nothing bought, one tap sets the fee to 2 and
                        // shows 12. A second tap sets it back to 0 and shows 10.
                        protectLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (protectMoneyOff) {
                                    protectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_protect_money_blod_shape));
                                    buyView.setBackground(getResources().getDrawable(R.drawable.btn_protect_buy_cancle_shape));
                                    buyView.setText("取消购买");
                                    protectFee = 2;
                                    if (getNoChangePrice() <= 0) {
                                        tv_all_money.setText("0.01");
                                    } else {
                                        tv_all_money.setText(getNoChangePrice() + "");
                                    }
                                    protectMoneyOff = false;
                                } else {
                                    protectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_protect_money_shape));
                                    buyView.setBackground(getResources().getDrawable(R.drawable.btn_protect_buy_shape));
                                    buyView.setText("2元立即购买");
                                    protectFee = 0;
                                    if (getNoChangePrice() <= 0) {
                                        tv_all_money.setText("0.01");
                                    } else {
                                        tv_all_money.setText(getNoChangePrice() + "");
                                    }
                                    protectMoneyOff = true;
                                }
                                // Runs after the flag has flipped, so the label and offerMoney
                                // follow the new state. Either tap also closes the dialog.
                                if (protectMoneyOff) {
                                    tv_protect_money.setText("你买我赔");
                                    offerMoney = "0";
                                } else {
                                    tv_protect_money.setText("2");
                                    offerMoney = "2";
                                }
                                holder.dismiss();
                            }
                        });
                        buyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (protectMoneyOff) {
                                    protectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_protect_money_blod_shape));
                                    buyView.setBackground(getResources().getDrawable(R.drawable.btn_protect_buy_cancle_shape));
                                    buyView.setText("取消购买");
                                    protectFee = 2;
                                    if (getNoChangePrice() <= 0) {
                                        tv_all_money.setText("0.01");
                                    } else {
                                        tv_all_money.setText(getNoChangePrice() + "");
                                    }
                                    protectMoneyOff = false;
                                } else {
                                    protectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_protect_money_shape));
                                    buyView.setBackground(getResources().getDrawable(R.drawable.btn_protect_buy_shape));
                                    buyView.setText("2元立即购买");
                                    protectFee = 0;
                                    if (getNoChangePrice() <= 0) {
                                        tv_all_money.setText("0.01");
                                    } else {
                                        tv_all_money.setText(getNoChangePrice() + "");
                                    }
                                    protectMoneyOff = true;
                                }
                                if (protectMoneyOff) {
                                    tv_protect_money.setText("你买我赔");
                                    offerMoney = "0";
                                } else {
                                    tv_protect_money.setText("2");
                                    offerMoney = "2";
                                }
                                holder.dismiss();
                            }
                        });
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.dismiss();
                            }
                        });
                        // This local tv_confirm hides the activity's field of the same name inside
                        // this listener. Here it only opens the agreement page and changes no fee.
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", "https://www.errand-app.example/valuationAgreement.html");
                                intent.putExtra("title", "保价协议");
                                startActivity(intent);
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    //选择标签列表
    private void addTagViews(List<AppOrderBean.LabelListBean> labelList) {
        // Adds one tag view to li_tag for each label, in list order.
        for (int i = 0; i < labelList.size(); i++) {
            li_tag.addView(createTagView(labelList.get(i).getLabel(), i));
        }
    }

    private View createTagView(String tag_name, int i_) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_send_order_tag, null);
        final TextView text_tag_name = view.findViewById(R.id.text_tag_name);
        text_tag_name.setText(tag_name);
        // A one-element array lets the anonymous listener flip the selected state. The initial
        // true means not selected.
        final boolean[] flage = {true};
        text_tag_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flage[0]) {
                    text_tag_name.setBackground(getResources().getDrawable(R.drawable.send_order_tag_shape));
                    text_tag_name.setTextColor(getResources().getColor(R.color.color_status_my));
                    selectedTagCount = selectedTagCount + 1;
                    // tv_number still holds the old count at this point, so getNoChangePrice
                    // leaves out the new tag and 1 is added by hand. With count 2 and base 3, the
                    // total is 5, and selecting a third tag shows 6. tv_number then becomes 3, so
                    // later recalculations agree.
                    int tagPrice = getNoChangePrice();
                    tagPrice = tagPrice + 1;
                    if (tagPrice <= 0) {
                        tv_all_money.setText("0.01");
                    } else {
                        tv_all_money.setText(tagPrice + "");
                    }
                    selectedTags.put(tag_name, tag_name);
                    tv_number.setText(selectedTagCount + "");
                    flage[0] = false;
                } else {
                    text_tag_name.setBackground(getResources().getDrawable(R.drawable.send_order_tag_gray_shape));
                    text_tag_name.setTextColor(getResources().getColor(R.color.coinreduce));
                    selectedTagCount = selectedTagCount - 1;
                    // The same idea in reverse: the old count is still in tv_number, so 1 is
                    // subtracted by hand before the label is lowered.
                    int tagPrice = getNoChangePrice();
                    tagPrice = tagPrice - 1;
                    if (tagPrice <= 0) {
                        tv_all_money.setText("0.01");
                    } else {
                        tv_all_money.setText(tagPrice + "");
                    }
                    tv_number.setText(selectedTagCount + "");
                    selectedTags.remove(tag_name);
                    flage[0] = true;
                }
            }
        });
        return view;
    }

    //选择标签列表/个人信息
    public void getAppOrder(Map<String, String> map) {
        // The request runs on the IO scheduler, and the callback runs on the main thread, where it
        // may touch the views.
        ApiClient.getInstance().getService().getAppOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<AppOrderBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<AppOrderBean> result) throws Exception {
                        username = result.getData().getUsername();
                        // Long.parseLong throws on a non-numeric mobile. The throw happens before
                        // any view is filled, so the tag list does not appear.
                        mobile = Long.parseLong(result.getData().getMobile());
                        baseMoney = result.getData().getBaseMoney();
                        tv_order_name_phone.setText(result.getData().getUsername() + "  " + result.getData().getMobile());
                        // Shows the base fee directly as the first total, without passing through
                        // getNoChangePrice.
                        tv_all_money.setText(result.getData().getBaseMoney() + "");
                        tv_order_basics_money.setText("\uffe5" + result.getData().getBaseMoney());
                        // Until this runs, getNoChangePrice uses a base of "0". If the request
                        // fails, basePrice stays "0", because handleFailure and handleError do
                        // nothing.
                        basePrice = result.getData().getBaseMoney();
                        addTagViews(result.getData().getLabelList());
                    }

                    @Override
                    protected void handleFailure(ResultBean<AppOrderBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    //确认提交
    public void appAddOrder(Map<String, String> map) {
        // A failure or error does nothing here, so the form stays open with all its values and the
        // user can tap confirm again.
        ApiClient.getInstance().getService().addOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<OrderBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<OrderBean> result) throws Exception {
                        Intent i = new Intent(context, OrderConfirmActivity.class);
                        i.putExtra("orderID", result.getData().getOrderID() + "");
                        startActivity(i);
                        // Finishing removes this form, so going back from the confirmation screen
                        // does not return to it.
                        finish();
                    }

                    @Override
                    protected void handleFailure(ResultBean<OrderBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    //默认地址
    public void appDefaultAddre() {
        ApiClient.getInstance().getService().appDefaultAddre(getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<DefaultAddressBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<DefaultAddressBean> result) throws Exception {
                        // Only a non-empty default address replaces address. Otherwise it stays
                        // empty, and validate asks the user to pick one.
                        if (StringUtils.isValid(result.getData().getAddre())) {
                            tv_order.setText(result.getData().getAddre());
                            address = result.getData().getAddre();
                        }

                    }

                    @Override
                    protected void handleFailure(ResultBean<DefaultAddressBean> result) throws Exception {
                    }


                    @Override
                    protected void handleError(Throwable e, boolean isNetworkError) throws Exception {

                    }
                });
    }

    //Intent传值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address branch needs both the request code and the picker's result code. The coupon
        // branch checks only the request code and that data is non-null, so it accepts any result
        // code.
        if (requestCode == ReceivingAddressActivity.REQUEST_ADDRESS && resultCode == ReceivingAddressActivity.RESULT_ADDRESS) {

            // A null bean leaves the previous address and label unchanged.
            intent1 = (AdressBean2.AddreListBean) data.getSerializableExtra("addressData");
            if (intent1 != null) {
                tv_order.setText(intent1.getAddre());
                address = intent1.getAddre();
            }
        } else if (requestCode == SeclectCouponActivity.REQUEST_COUPON && data != null) {
            Intent intent2 = data;
            couponSelected = true;
            // A missing couponID extra gives 0, the same value as no coupon.
            couponId = intent2.getIntExtra("couponID", 0);
            couponPrice = intent2.getStringExtra("couponPrice");
            tv_coupon.setTextColor(UiUtils.getColor2(R.color.color_status_my));
            tv_coupon.setText("-" + couponPrice);
            minMoney = intent2.getStringExtra("minMoney");
            Log.d("dev", minMoney);
            // Double.valueOf throws if minMoney is missing or not numeric. Log.d on a null message
            // would already fail one line earlier.
            minMoneyValue = Double.valueOf(minMoney).intValue();
            // Recomputes the total with the new coupon. With base 3, two tags and a coupon of "4",
            // 3 + 2 - 4 = 1 is shown. With a coupon of "8", the result is -3, so "0.01" is shown.
            int value = getNoChangePrice();
            if (value > 0) {
                tv_all_money.setText(value + "");
            } else {
                tv_all_money.setText("0.01");
            }
        }
    }

    private boolean couponSelected = false;
}
