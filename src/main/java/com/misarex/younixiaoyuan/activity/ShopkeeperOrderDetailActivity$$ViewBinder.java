/*
 * Binds the order detail screen's view fields to the views in its layout and releases them again.
 * bind looks each id up in source through the finder, casts the found view to the field's type and
 * stores it on the target. unbind sets the same twenty fields back to null. bind must run after
 * the layout is in place and before any field is read, and the fields assigned here must match the
 * @Bind fields declared in the activity.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

/**
 * Generic over T so that any subclass of the activity can use the same binder. The fields it
 * writes are package-private in the activity, which is why this class must sit in the same
 * package.
 */
public class ShopkeeperOrderDetailActivity$$ViewBinder<T extends ShopkeeperOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every view here is required. findRequiredView fails with an error naming the field when
        // the id is absent from source. castView fails the same way when the view has a different
        // type. So removing or retyping one of these ids in the layout breaks the screen as soon
        // as it binds.
        target.swipe_refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'"), R.id.swipe_refresh, "field 'swipe_refresh'");
        target.li_send_code = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_send_code, "field 'li_send_code'"), R.id.li_send_code, "field 'li_send_code'");
        target.li_user_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_user_info, "field 'li_user_info'"), R.id.li_user_info, "field 'li_user_info'");
        target.tv_state = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'"), R.id.tv_state, "field 'tv_state'");
        target.tv_shop_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_dele = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dele, "field 'tv_dele'"), R.id.tv_dele, "field 'tv_dele'");
        target.iv_phone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone'"), R.id.iv_phone, "field 'iv_phone'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_user_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_address, "field 'tv_user_address'"), R.id.tv_user_address, "field 'tv_user_address'");
        target.tv_no = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'"), R.id.tv_no, "field 'tv_no'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_pay_away = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_away, "field 'tv_pay_away'"), R.id.tv_pay_away, "field 'tv_pay_away'");
        target.tv_send_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'"), R.id.tv_send_code, "field 'tv_send_code'");
        target.li_customer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.li_customer, "field 'li_customer'"), R.id.li_customer, "field 'li_customer'");
        target.tv_confirmation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirmation, "field 'tv_confirmation'"), R.id.tv_confirmation, "field 'tv_confirmation'");
        target.btn_goLogin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin'"), R.id.btn_goLogin, "field 'btn_goLogin'");
        target.tv_s = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_s, "field 'tv_s'"), R.id.tv_s, "field 'tv_s'");
        target.iv_myself = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_myself, "field 'iv_myself'"), R.id.iv_myself, "field 'iv_myself'");
        target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.tv_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every field stays null until bind runs again, so nothing touched after
        // this point may read them.
        target.swipe_refresh = null;
        target.li_send_code = null;
        target.li_user_info = null;
        target.tv_state = null;
        target.tv_shop_name = null;
        target.tv_dele = null;
        target.iv_phone = null;
        target.tv_name = null;
        target.tv_user_address = null;
        target.tv_no = null;
        target.tv_time = null;
        target.tv_pay_away = null;
        target.tv_send_code = null;
        target.li_customer = null;
        target.tv_confirmation = null;
        target.btn_goLogin = null;
        target.tv_s = null;
        target.iv_myself = null;
        target.recycler_view = null;
        target.tv_type = null;
    }
}
