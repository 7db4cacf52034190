/*
 * Fills the stock-warehouse screen's view fields from its layout and clears them again. In bind,
 * each field's view is looked up by id with findRequiredView and cast to the field's type; the
 * quoted field name is the label the Finder uses to describe the view. In unbind, the same seven
 * fields are set back to null.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class StockWarehouseActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.StockWarehouseActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Runs once per field, in the order the fields are declared.
        target.recLeft = finder.castView((View)finder.findRequiredView(source, R.id.rec_left,
                "field 'recLeft'"),R.id.rec_left,"field 'recLeft'");
        target.recRight = finder.castView((View)finder.findRequiredView(source,R.id.rec_right,
                "field 'recRight'"),R.id.rec_right,"field 'recRight'");
        target.rightTitle = finder.castView((View)finder.findRequiredView(source,R.id.right_title,
                "field 'rightTitle'"),R.id.right_title,"field 'rightTitle'");
        target.toolbar_title = finder.castView((View)finder.findRequiredView(source,R.id.toolbar_title,
                "field 'toolbar_title'"),R.id.toolbar_title,"field 'toolbar_title'");
        target.iv_shop_car = finder.castView((View)finder.findRequiredView(source,R.id.iv_shop_car,
                "field 'iv_shop_car'"),R.id.iv_shop_car,"field 'iv_shop_car'");
        target.tv_confirm = finder.castView((View)finder.findRequiredView(source,R.id.tv_confirm,
                "field 'tv_confirm'"),R.id.tv_confirm,"field 'tv_confirm'");
        target.tv_all_money1 = finder.castView((View)finder.findRequiredView(source,R.id.tv_all_money1,
                "field 'tv_all_money1'"),R.id.tv_all_money1,"field 'tv_all_money1'");
    }

    @Override
    public void unbind(T target) {

        // Setting the fields to null drops the activity's references to the view tree after
        // unbinding.
        target.recLeft=null;
        target.recRight=null;
        target.rightTitle=null;
        target.toolbar_title=null;
        target.iv_shop_car=null;
        target.tv_confirm=null;
        target.tv_all_money1=null;
    }
}
