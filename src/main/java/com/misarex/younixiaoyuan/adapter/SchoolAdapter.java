/*
 * Binds each SchoolBean.ListSchoolBean to a one-line row by writing the school name into the
 * tv_city view, the same id the city rows use.
 */
package com.misarex.younixiaoyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.bean.SchoolBean;

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean.ListSchoolBean, BaseViewHolder> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean.ListSchoolBean> data) {
        // The layout id comes from the caller and must contain tv_city.
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean.ListSchoolBean item) {
        helper.setText(R.id.tv_city,item.getSchoolName());
    }
}
