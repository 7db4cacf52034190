/*
 * Shows the schools for a province passed in by the caller, lets the user narrow the list by
 * typing, and returns the picked school to the caller. init reads provinceId, initView builds the
 * adapter, initData sends an AES-encrypted request whose result replaces schools and the adapter
 * data, and initOnclick wires item taps and search filtering. The schools field keeps the full
 * server list while the adapter may show a filtered copy. Filtering always starts from schools, so
 * clearing the search brings the full list back.
 */
package com.misarex.younixiaoyuan.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.SchoolAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.bean.SchoolBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.AesCrypto;
import com.misarex.younixiaoyuan.utils.PinyinUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择大学
 */
public class ChoiceSchoolActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.et_search)
    EditText et_search;

    private SchoolAdapter schoolAdapter;
    /**
     * Unfiltered list from the last successful request; filterSchools reads it but never changes
     * it.
     */
    private List<SchoolBean.ListSchoolBean> schools = new ArrayList<>();
    private String provinceId;
    /**
     * Request code for callers starting this screen; CHOICE_SCHOOL_RESULT_CODE comes back when a
     * school is picked.
     */
    public static final int CHOICE_SCHOOL_REQUEST_CODE = 401;
    public static final int CHOICE_SCHOOL_RESULT_CODE = 402;

    @Override
    public void init() {
        // Null when the caller omits the extra; it is sent as addressAreaID.
        provinceId = getIntent().getStringExtra("provinceId");
    }

    @Override
    public void initView() {
        toolbar_title.setText("选择大学");
        schoolAdapter = new SchoolAdapter(R.layout.item_choice_province, schools);
        // A one-column grid acts as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(schoolAdapter);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("addressAreaID", provinceId);
        // The parameters are serialized to JSON and then encrypted, so the server gets encipher=1
        // and the ciphertext under data.
        String data = new Gson().toJson(params);
        Map<String, String> ecry = new HashMap<>();
        ecry.put("encipher", "1");
        try {
            // If encryption throws, the trace is printed and the request goes out with only the
            // encipher entry.
            ecry.put("data", AesCrypto.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSchool(ecry);
    }

    @Override
    public void initOnclick() {
        schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses the launching intent, so any extras it carried go back along with school
                // and schoolId.
                Intent intent = getIntent();
                // position indexes adapter.getData(), which is the filtered list while a search is
                // active, not schools.
                intent.putExtra("school", ((SchoolBean.ListSchoolBean) adapter.getData().get(position)).getSchoolName());
                intent.putExtra("schoolId", ((SchoolBean.ListSchoolBean) adapter.getData().get(position)).getEntityID());
                ChoiceSchoolActivity.this.setResult(ChoiceSchoolActivity.CHOICE_SCHOOL_RESULT_CODE, intent);
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every change, using the whole current text.
                filterSchools(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void getSchool(Map<String, String> params) {
        // The request runs on an io thread and the callbacks run on the main thread, so the
        // adapter can be updated in them.
        ApiClient.getInstance().getService().listSchool(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SchoolBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<SchoolBean> result) throws Exception {
                        // Failures and errors leave schools and the shown list unchanged.
                        schools = result.getData().getListSchool();
                        schoolAdapter.setNewData(schools);
                    }

                    @Override
                    protected void handleFailure(ResultBean<SchoolBean> result) throws Exception {

                    }

                    @Override
                    protected void handleError(Throwable e, boolean shouldRetry) throws Exception {

                    }
                });
    }

    /**
     * Keeps a school when its name contains s, or when its pinyin form, as is, lower-cased or
     * upper-cased, begins with s. Typing in either all-lower or all-upper case can therefore match
     * a pinyin prefix. For an empty s, indexOf returns 0, so every school is kept.
     */
    private void filterSchools(String s) {
        List<SchoolBean.ListSchoolBean> schoolBeans = new ArrayList<>();
        for (SchoolBean.ListSchoolBean schoolBean : schools) {
            String schoolName = schoolBean.getSchoolName();
            if (schoolName.indexOf(s.toString()) != -1 ||
                    PinyinUtils.toPinyin(schoolName).startsWith(s.toString()) ||
                    PinyinUtils.toPinyin(schoolName).toLowerCase().startsWith(s.toString()) ||
                    PinyinUtils.toPinyin(schoolName).toUpperCase().startsWith(s.toString())) {
                schoolBeans.add(schoolBean);
            }
        }
        // The adapter gets a new list; schools itself is not modified.
        schoolAdapter.setNewData(schoolBeans);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_school;
    }
}
