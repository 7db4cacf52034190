/*
 * Lets the user rename a school shop. The current name is shown as a hint, and the button sends
 * the typed name and the shop id to the server as an encrypted request. On success it shows a
 * toast and finishes with result code 555, returning the new name under "shopname". Errors and
 * failures do nothing, so the screen stays open.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.misarex.younixiaoyuan.utils.ToastUtils;
import com.misarex.younixiaoyuan.utils.StringUtils;
import com.misarex.younixiaoyuan.utils.UiUtils;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopNameEditActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    /**
     * Taken from the "name" extra and shown only as the hint, so the input field starts empty.
     */
    private String oldName;
    /**
     * Taken from the "schoolShopID" extra; appUpdateSchoolShop returns without sending anything
     * unless StringUtils.isValid accepts it.
     */
    private String schoolShopId;

    @Override
    public void init() {
        oldName = getIntent().getStringExtra("name");
        schoolShopId = getIntent().getStringExtra("schoolShopID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_name_edit;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.date_picker_text_dark), 0);
    }

    @Override
    public void initView() {
        toolbar_title.setText("修改店名");
        layout_top.setBackgroundColor(UiUtils.getColor2(R.color.date_picker_text_dark));

        et_name.setHint(oldName);


    }

    @Override
    public void initData() {

    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, so an empty field submits an empty name.
                appUpdateSchoolShop(et_name.getText().toString());
            }
        });
    }


    public void appUpdateSchoolShop(String s) {


        if (!StringUtils.isValid(schoolShopId)) {
            return;
        }
        Map map = new HashMap();
        map.put("source", "ANDROID");
        map.put("uuid", UserPrefs.getUuid());
        map.put("schoolShopID", schoolShopId);
        map.put("shopName", s);
        // The field map is serialized to JSON and encrypted into "data". If encryption throws, the
        // request goes out without it.
        String uuid = new Gson().toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("encipher",
                "1");
        try {
            params.put("data", AesCrypto.encrypt(uuid));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The update runs on the io scheduler, and its callbacks run on the main thread so they
        // can show a toast and finish the activity.
        ApiClient.getInstance().getService().appUpdateSchoolShop(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> bean) throws Exception {
                ToastUtils.showShortCenter(context, "修改成功");
                Intent intent = new Intent();
                // The returned name is read again from the field when the request succeeds, not
                // taken from the parameter s.
                intent.putExtra("shopname", et_name.getText().toString());
                // Callers recognise a successful rename by result code 555.
                setResult(555, intent);
                finish();
            }

            @Override
            protected void handleError(Throwable e, boolean isNetWorkError) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<Object> bean) throws Exception {

            }
        });


    }

}
