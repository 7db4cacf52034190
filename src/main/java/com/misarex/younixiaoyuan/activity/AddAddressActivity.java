/*
 * Form for creating or editing a delivery address. init reads an optional "item" extra. When that
 * extra is present, initView fills the text fields, the default switch and the region labels from
 * it, and keeps its id so the save request carries addreID. Region choices made in a BottomDialog
 * come back through onAddressSelected, which rebuilds the comma-joined administrativeRegion. On
 * save, validate checks the three text fields. appAddAddre2 then turns the form into JSON,
 * encrypts it with AesCrypto, posts it on an io thread and closes the screen once the save
 * succeeds.
 */
package com.misarex.younixiaoyuan.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.AdressBean2;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements OnAddressSelectedListener {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.et_detail_address)
    EditText et_detail_address;
    @Bind(R.id.ed_mobile)
    EditText et_mobile;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.iv_more)
    ImageView iv_more;
    @Bind(R.id.switchButton)
    SwitchButton switchButton;

    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.tv_shen)
    TextView tv_shen;
    @Bind(R.id.tv_shi)
    TextView tv_shi;
    @Bind(R.id.tv_qu)
    TextView tv_qu;
    @Bind(R.id.li_shengshiqu)
    LinearLayout li_shengshiqu;
    @Bind(R.id.tv_jiedao)
    TextView tv_jiedao;
    /**
     * A new dialog is created on every tap of the region row; onAddressSelected dismisses
     * whichever one is current.
     */
    BottomDialog bottomDialog;

    private String username;
    private String mobile;

    /**
     * 1 means default and 0 means not default; the switch listener keeps it in step with
     * switchButton, and it is sent as the string "0" or "1".
     */
    private int isDefault = 0; //是否设为默认地址
    /**
     * Empty for a new address; once initView sets it from the passed item, appAddAddre2 adds it to
     * the request as addreID.
     */
    private String addressId = "";
    /**
     * Region names joined by commas, e.g. "P,C,D"; it stays null for a new address until a region
     * is picked in the dialog.
     */
    private String administrativeRegion;

    private int entityId;

    private AdressBean2.AddreListBean addressBean;


    @Override
    public void init() {
        // Null when the activity is started without the extra, and that is what makes the screen
        // act as a new-address form.
        addressBean = (AdressBean2.AddreListBean) getIntent().getSerializableExtra("item");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_addres;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("新增收货地址");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        if(addressBean!=null){
            // The numeric id is turned into a string here so the isValid check in appAddAddre2
            // sees a non-empty value.
            addressId=addressBean.getEntityID()+"";
            isDefault=addressBean.getIsDefault();

            // Only 0 leaves the switch off; any other stored value turns it on.
            if(isDefault==0){


                switchButton.setChecked(false);
            }
            else {

                switchButton.setChecked(true);

            }

            entityId=addressBean.getEntityID();
            username=addressBean.getUsername();
            mobile=addressBean.getMobile();
            et_name.setText(username);
            et_mobile.setText(mobile);
            et_detail_address.setText(addressBean.getAddre());
            if(addressBean.getAdministraRegi()!=null){


                administrativeRegion=addressBean.getAdministraRegi();

                String str=addressBean.getAdministraRegi();
                // The first three parts fill the province, city and county labels. Every part from
                // the fourth on goes to tv_jiedao, each one replacing the last, so "A,B,C,D,E"
                // shows E there. With fewer parts, the unused labels keep their layout visibility.
                String strs[]=str.split(",");

                for(int i=0;i<strs.length;i++){

                    regionList.add(strs[i]);
                    if(i==0){
                        tv_shen.setVisibility(View.VISIBLE);
                        tv_shen.setText(strs[i]);

                    }
                    else if(i==1) {
                        tv_shi.setVisibility(View.VISIBLE);
                        tv_shi.setText(strs[i]);
                    }
                    else if(i==2){

                        tv_qu.setVisibility(View.VISIBLE);
                        tv_qu.setText(strs[i]);

                    }
                    else {

                        tv_jiedao.setVisibility(View.VISIBLE);
                        tv_jiedao.setText(strs[i]);

                    }

                }
            }
        }
    }

    /**
     * Checks run in this order: detail address, mobile, then name. The first empty one shows its
     * toast and returns false, so one tap shows at most one message. The region is not checked.
     */
    public boolean validate() {
        if (!StringUtils.isValid(et_detail_address.getText().toString())) {
            ToastUtils.showToast(context, "请输入详细的联系地址");
            return false;
        }
        if (!StringUtils.isValid(et_mobile.getText().toString())) {
            ToastUtils.showToast(context, "请输入联系方式");
            return false;
        }
        if (!StringUtils.isValid(et_name.getText().toString())) {
            ToastUtils.showToast(context, "请输入收货人姓名");
            return false;
        }

        return true;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initOnclick() {
        // Opening the dialog registers this activity as the listener, so the picked levels arrive
        // in onAddressSelected.
        li_shengshiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog = new BottomDialog(AddAddressActivity.this);
                bottomDialog.setOnAddressSelectedListener(AddAddressActivity.this);
                bottomDialog.show();
            }
        });


        btn_goLogin.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // The save request is sent only when all three text
                                               // fields pass validate.
                                               if (validate()) {
                                                   appAddAddre2();
                                               }
                                           }
                                       }
        );

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the field changes here; the new value reaches the server on the next save.
                if (isChecked) {

                    isDefault = 1;
                } else {

                    isDefault = 0;
                }
            }
        });
    }

    /**
     * The entry keys are the server's field names. The whole map becomes one JSON string, which is
     * encrypted and sent as the single "data" parameter next to encipher=1.
     */
    public void appAddAddre2() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("source", "ANDROID");
        objectMap.put("uuid", UserPrefs.getUuid());
        objectMap.put("isDefault", isDefault + "");
        objectMap.put("addre", et_detail_address.getText().toString());
        objectMap.put("administraRegi", administrativeRegion);
        // addreID is sent only when editing, which is what tells a new address apart from an
        // update in the request.
        if(StringUtils.isValid(addressId)){

            objectMap.put("addreID", addressId);
        }
        objectMap.put("mobile", et_mobile.getText().toString());
        objectMap.put("username", et_name.getText().toString());
        Gson serializer = new Gson();
        String params = serializer.toJson(objectMap);
        Map<String, String> newParamsMap = new HashMap<>();
        newParamsMap.put("encipher", "1");
        try {
            // If encrypt throws, the stack trace is printed and the request still goes out, with
            // no "data" entry.
            newParamsMap.put("data", AesCrypto.encrypt(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and its result is handled on the main thread, which
        // lets handleSuccess show a toast and finish the activity.
        ApiClient
                .getInstance().getService()
                .addAddress(newParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    protected void handleSuccess(ResultBean<Object> result) throws Exception {
                        // Only success closes the screen; the error and failure handlers are
                        // empty, so on those outcomes the form stays open with what was entered.
                        ToastUtils.showShortCenter(context, "保存成功");
                         finish();
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<Object> result) throws Exception {

                    }
                });

    }



    ArrayList<String> regionList = new ArrayList<>();


    /**
     * Any level may be null. Each non-null level updates its label and is added in order to list,
     * and that list becomes the new administrativeRegion.
     */
    @Override
    public void onAddressSelected(Province province, chihane.jdaddressselector.model.City city, County county, Street street) {

        ArrayList<String> list = new ArrayList<>();

        // tv_shen only gets new text here and is never made visible, unlike the other levels.
        if (province != null) {

            tv_shen.setText(province.name);
            list.add(province.name);
        }
        if (city != null) {
            tv_shi.setVisibility(View.VISIBLE);
            tv_shi.setText(city.name);
            list.add(city.name);
        }
        if (county != null) {
            tv_qu.setVisibility(View.VISIBLE);
            tv_qu.setText(county.name);
            list.add(county.name);
        }
        // A null street hides tv_jiedao. A null city or county leaves that label with its earlier
        // text and visibility.
        if (street != null) {

            tv_jiedao.setVisibility(View.VISIBLE);
            tv_jiedao.setText(street.name);
            list.add(street.name);
        } else {
            tv_jiedao.setVisibility(View.GONE);
        }


        // Example: province P, city C, county D and no street give "P,C,D". An empty list leaves
        // the earlier administrativeRegion unchanged.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)
                    administrativeRegion = list.get(i);
                else
                    administrativeRegion = administrativeRegion + "," + list.get(i);
            }

        }

        // bottomDialog is always set here, because this callback is only registered on the dialog
        // created in the region row's click handler.
        bottomDialog.dismiss();

    }
}
