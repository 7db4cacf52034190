/*
 * Lets the user rename themselves. The screen shows the current name passed in the "name" extra
 * and sends the edited name to the server encrypted. Once the server accepts it, the new name goes
 * back to the caller as the activity result and into the cached user in UserPrefs, and the screen
 * closes.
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
import com.misarex.younixiaoyuan.bean.UserBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditNameActivity extends BaseActivity {

    public static final int REQUEST_EDIT_NAME = 0x0001F5;
    /**
     * Result code set in editName on success, together with a "name" extra holding the new name.
     */
    public static final int RESULT_EDIT_NAME = 0x0001F6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.btn_goLogin)
    Button btn_goLogin;
    @Bind(R.id.et_name)
    EditText et_name;

    private String nickName;

    @Override
    public void initView() {
        toolbar_title.setText("修改昵称");
        layout_top.setBackgroundColor(getResources().getColor(R.color.color_status_my));
        nickName = getIntent().getStringExtra("name");
        // A null extra leaves the field empty.
        et_name.setText(nickName);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_status_my), 0);
    }

    @Override
    public void initOnclick() {
        btn_goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent just as typed, with no trimming or length check, so an empty
                // name is sent too.
                Map<String, String> params = new HashMap<>();
                params.put("uuid", UserPrefs.getUuid());
                params.put("username", et_name.getText().toString());
                String json = new Gson().toJson(params);
                Map<String, String> parames = new HashMap<>();
                parames.put("encipher", "1");
                try {
                    // If encryption throws, the request goes out with only "encipher" and no
                    // "data" key.
                    String encipherParam = AesCrypto.encrypt(json);
                    parames.put("data", encipherParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editName(parames);
            }
        });
    }

    /**
     * The request runs on the io scheduler, and the callbacks run on the main thread.
     */
    public void editName(Map<String, String> params) {
        ApiClient.getInstance().getService().editName(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<Object>() {
            @Override
            protected void handleSuccess(ResultBean<Object> objectResultBean) throws Exception {
                // The launching intent is reused as the result data. The name is read from the
                // field again when the response arrives, so it matches what the field shows at
                // that moment.
                Intent intent = getIntent();
                intent.putExtra("name", et_name.getText().toString());
                setResult(RESULT_EDIT_NAME, intent);
                UserBean user = UserPrefs.getUser();
                user.setUserName(et_name.getText().toString());
                // Saving the changed cached user lets other screens that read UserPrefs see the
                // new name.
                UserPrefs.saveUser(user);
                finish();
            }

            // On an error or failure the screen stays open, and no result or cache change is made.
            @Override
            protected void handleError(Throwable throwable, boolean permissionTips) throws Exception {

            }

            @Override
            protected void handleFailure(ResultBean<Object> resultBean) throws Exception {

            }
        });
    }
}
