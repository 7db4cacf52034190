/*
 * Binds each ProvinceBean.ListCityBean to a one-line row by writing its address name into tv_city.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.ProvinceBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<ProvinceBean.ListCityBean, BaseViewHolder> {

    /**
     * The layout id comes from the caller and must contain tv_city.
     */
    public CityAdapter(int layoutResId, @Nullable List<ProvinceBean.ListCityBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean.ListCityBean item) {
        helper.setText(R.id.tv_city,item.getAddressName());
    }
}
