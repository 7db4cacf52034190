/*
 * Lets the user pick a province from a list loaded from the server and returns the choice to the
 * caller. initView attaches a one-column adapter over cityList, and initData fetches the list and
 * swaps it into both cityList and the adapter. Each text change in the search field rebuilds a
 * filtered list from cityList and hands it to the adapter. Tapping an item puts its name and ID
 * into the launching intent, sets result code 302 and finishes.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.base.BaseActivity;
import com.misarex.younixiaoyuan.adapter.CityAdapter;
import com.misarex.younixiaoyuan.api.ApiClient;
import com.misarex.younixiaoyuan.bean.ProvinceBean;
import com.misarex.younixiaoyuan.bean.ResultBean;
import com.misarex.younixiaoyuan.callback.ResultCallback;
import com.misarex.younixiaoyuan.utils.PinyinUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChoiceProvinceActivity extends BaseActivity {

    /**
     * Request code for callers that start this screen for a result. The result code on the next
     * line is the one setResult passes back when a province is picked.
     */
    public static final int CHOICE_PROVINCE_REQUEST_CODE = 301;
    public static final int CHOICE_PROVINCE_RESULT_CODE = 302;


    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.et_search)
    EditText et_search;

    /**
     * Holds the full, unfiltered list. It starts empty, so a search typed before the download
     * finishes yields an empty list. handleSuccess replaces this reference rather than filling the
     * existing list.
     */
    private List<ProvinceBean.ListCityBean> cityList = new ArrayList<ProvinceBean.ListCityBean>();
    private CityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_province;
    }


    @Override
    public void initView() {
        toolbar_title.setText("选择省份");
        adapter = new CityAdapter(R.layout.item_choice_province, cityList);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column, like a plain list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getProvince();
    }

    @Override
    public void initOnclick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The launching intent is reused as the result carrier, so any extras the caller
                // sent come back alongside city and provinceId.
                Intent intent=getIntent();
                // position indexes the adapter's current data, which after a search is the
                // filtered list rather than cityList. This way the item read is always the one
                // that was tapped.
                intent.putExtra("city",((ProvinceBean.ListCityBean) adapter.getData().get(position)).getAddressName());
                intent.putExtra("provinceId",((ProvinceBean.ListCityBean) adapter.getData().get(position)).getEntityID());
                setResult(CHOICE_PROVINCE_RESULT_CODE,intent);
                finish();
            }
        });

        //给输入框添加事件，对输入框中内容的监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //关键性代码，检索名字
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    public void getProvince() {
        ApiClient.getInstance().getService().getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<ProvinceBean>() {
                    @Override
                    protected void handleSuccess(ResultBean<ProvinceBean> resultBean) throws Exception {
                        // cityList now points at the server's list, so later searches filter it.
                        // The adapter is given that same list instance.
                        cityList = resultBean.getData().getListCity();
                        adapter.setNewData(cityList);

                    }

                    @Override
                    protected void handleError(Throwable e, boolean onServerError) throws Exception {

                    }

                    @Override
                    protected void handleFailure(ResultBean<ProvinceBean> resultBean) throws Exception {

                    }
                });
    }


    /**
     * 根据关键字来进行搜索，并将所有匹配到的城市集合显示到列表
     * <p>
     * 匹配中文名称，或拼音（原样、小写、大写）前缀
     *
     * @param s 关键字
     */
    private void filterCities(String s) {

        // A city matches if the keyword occurs anywhere in its name, or if its pinyin starts with
        // the keyword as returned, lower-cased or upper-cased. For example, if toPinyin returned
        // "Hebei", then "he" and "HE" would match, "bei" would not because pinyin checks are
        // prefix-only, and a mixed "hE" would fail all three. An empty keyword matches every city,
        // since indexOf("") is 0.
        List<ProvinceBean.ListCityBean> filteredCityList = new ArrayList<ProvinceBean.ListCityBean>();

        for (ProvinceBean.ListCityBean city : cityList) {

            String name = city.getAddressName();

            if (name.indexOf(s.toString()) != -1
                    || PinyinUtils.toPinyin(name).startsWith(s.toString())
                    || PinyinUtils.toPinyin(name).toLowerCase().startsWith(s.toString())
                    || PinyinUtils.toPinyin(name).toUpperCase().startsWith(s.toString())) {
                filteredCityList.add(city);
            }
        }

        // A fresh list is always installed, so clearing the search box shows every city again
        // through the empty-keyword match.
        adapter.setNewData(filteredCityList);
    }

}
