/*
 * Copies each view of OrderDetailsActivity's inflated layout into the field of the same name on
 * the activity, and later clears those fields. bind looks up every id in source through the
 * ButterKnife Finder and casts the result to the field's declared type. unbind sets the same
 * fields to null, in the same order. The fields are package-private in the activity, which is why
 * this class sits in the same package and can write them directly.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailsActivity$$ViewBinder<T extends com.misarex.younixiaoyuan.activity.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup-and-assign pair per field. findRequiredView fails when an id is absent from
   * the layout, so binding stops at the first missing view and every field after it stays
   * unassigned. The type parameter lets the same binder serve any subclass of
   * OrderDetailsActivity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each value is only needed until the next
    // assignment.
    View view;
    // The quoted text names the field, so the error raised when the lookup or the cast fails
    // points at the field rather than a bare id.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    // castView's generic return type takes the field's type, TextView here, from the assignment.
    // If the layout declares a different widget class for this id, the failure happens here at
    // bind time instead of at first use.
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.li_tag, "field 'li_tag'");
    target.li_tag = finder.castView(view, R.id.li_tag, "field 'li_tag'");
    // The money, tag and person rows follow the activity's declaration order. Each lookup is
    // independent of the others, so their order changes nothing except which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.tv_runMoney, "field 'tv_runMoney'");
    target.tv_runMoney = finder.castView(view, R.id.tv_runMoney, "field 'tv_runMoney'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.li_tag_all, "field 'li_tag_all'");
    target.li_tag_all = finder.castView(view, R.id.li_tag_all, "field 'li_tag_all'");
    view = finder.findRequiredView(source, R.id.tv_thankFee, "field 'tv_thankFee'");
    target.tv_thankFee = finder.castView(view, R.id.tv_thankFee, "field 'tv_thankFee'");
    view = finder.findRequiredView(source, R.id.li_couponMoney, "field 'li_couponMoney'");
    target.li_couponMoney = finder.castView(view, R.id.li_couponMoney, "field 'li_couponMoney'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_baseMoney, "field 'tv_baseMoney'");
    target.tv_baseMoney = finder.castView(view, R.id.tv_baseMoney, "field 'tv_baseMoney'");
    view = finder.findRequiredView(source, R.id.tv_couponMoney, "field 'tv_couponMoney'");
    target.tv_couponMoney = finder.castView(view, R.id.tv_couponMoney, "field 'tv_couponMoney'");
    view = finder.findRequiredView(source, R.id.tv_offerMoney, "field 'tv_offerMoney'");
    target.tv_offerMoney = finder.castView(view, R.id.tv_offerMoney, "field 'tv_offerMoney'");
    view = finder.findRequiredView(source, R.id.li_offerMoney, "field 'li_offerMoney'");
    target.li_offerMoney = finder.castView(view, R.id.li_offerMoney, "field 'li_offerMoney'");
    view = finder.findRequiredView(source, R.id.li_thankFee, "field 'li_thankFee'");
    target.li_thankFee = finder.castView(view, R.id.li_thankFee, "field 'li_thankFee'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The layout must use a Button, or a subclass of it, for btn_take_order, because the cast
    // targets the field's Button type.
    view = finder.findRequiredView(source, R.id.btn_take_order, "field 'btn_take_order'");
    target.btn_take_order = finder.castView(view, R.id.btn_take_order, "field 'btn_take_order'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = finder.findRequiredView(source, R.id.iv_user_send_order, "field 'iv_user_send_order'");
    target.iv_user_send_order = finder.castView(view, R.id.iv_user_send_order, "field 'iv_user_send_order'");
    view = finder.findRequiredView(source, R.id.tv_user_send_order, "field 'tv_user_send_order'");
    target.tv_user_send_order = finder.castView(view, R.id.tv_user_send_order, "field 'tv_user_send_order'");
    view = finder.findRequiredView(source, R.id.iv_yuan, "field 'iv_yuan'");
    target.iv_yuan = finder.castView(view, R.id.iv_yuan, "field 'iv_yuan'");
    // my_head and user_head are cast to the app's CircleImageView, so the layout must declare that
    // widget class for both ids.
    view = finder.findRequiredView(source, R.id.my_head, "field 'my_head'");
    target.my_head = finder.castView(view, R.id.my_head, "field 'my_head'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = finder.castView(view, R.id.user_head, "field 'user_head'");
    view = finder.findRequiredView(source, R.id.tv_rider_name, "field 'tv_rider_name'");
    target.tv_rider_name = finder.castView(view, R.id.tv_rider_name, "field 'tv_rider_name'");
    view = finder.findRequiredView(source, R.id.tv_rider, "field 'tv_rider'");
    target.tv_rider = finder.castView(view, R.id.tv_rider, "field 'tv_rider'");
    view = finder.findRequiredView(source, R.id.tv_rider_sex, "field 'tv_rider_sex'");
    target.tv_rider_sex = finder.castView(view, R.id.tv_rider_sex, "field 'tv_rider_sex'");
    view = finder.findRequiredView(source, R.id.tv_rider_sex_man_woman, "field 'tv_rider_sex_man_woman'");
    target.tv_rider_sex_man_woman = finder.castView(view, R.id.tv_rider_sex_man_woman, "field 'tv_rider_sex_man_woman'");
    view = finder.findRequiredView(source, R.id.iv_user_phone, "field 'iv_user_phone'");
    target.iv_user_phone = finder.castView(view, R.id.iv_user_phone, "field 'iv_user_phone'");
    view = finder.findRequiredView(source, R.id.iv_rider_phone, "field 'iv_rider_phone'");
    target.iv_rider_phone = finder.castView(view, R.id.iv_rider_phone, "field 'iv_rider_phone'");
    view = finder.findRequiredView(source, R.id.iv_order_wait, "field 'iv_order_wait'");
    target.iv_order_wait = finder.castView(view, R.id.iv_order_wait, "field 'iv_order_wait'");
    view = finder.findRequiredView(source, R.id.tv_order_wait, "field 'tv_order_wait'");
    target.tv_order_wait = finder.castView(view, R.id.tv_order_wait, "field 'tv_order_wait'");
    // view_1 is assigned without castView because its field is typed View, which every found view
    // already is. view_2, view_3 and view_4 are handled the same way.
    view = finder.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_1 = view;
    view = finder.findRequiredView(source, R.id.iv_yuan1, "field 'iv_yuan1'");
    target.iv_yuan1 = finder.castView(view, R.id.iv_yuan1, "field 'iv_yuan1'");
    view = finder.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_2 = view;
    view = finder.findRequiredView(source, R.id.tv_no_see, "field 'tv_no_see'");
    target.tv_no_see = finder.castView(view, R.id.tv_no_see, "field 'tv_no_see'");
    view = finder.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_3 = view;
    view = finder.findRequiredView(source, R.id.view_4, "field 'view_4'");
    target.view_4 = view;
    // The completion-step icon, its label and the step dot sit at the end of the progress row. The
    // activity recolors them only for a finished order.
    view = finder.findRequiredView(source, R.id.iv_order_complet_no, "field 'iv_order_complet_no'");
    target.iv_order_complet_no = finder.castView(view, R.id.iv_order_complet_no, "field 'iv_order_complet_no'");
    view = finder.findRequiredView(source, R.id.tv_order_complet_no, "field 'tv_order_complet_no'");
    target.tv_order_complet_no = finder.castView(view, R.id.tv_order_complet_no, "field 'tv_order_complet_no'");
    view = finder.findRequiredView(source, R.id.iv_yuan2, "field 'iv_yuan2'");
    target.iv_yuan2 = finder.castView(view, R.id.iv_yuan2, "field 'iv_yuan2'");
    view = finder.findRequiredView(source, R.id.tv_ucoin, "field 'tv_ucoin'");
    target.tv_ucoin = finder.castView(view, R.id.tv_ucoin, "field 'tv_ucoin'");
    // li_cancel holds the tv_yes and tv_no views bound just below. The activity's click listeners
    // on those two views answer a pending cancel request.
    view = finder.findRequiredView(source, R.id.li_cancel, "field 'li_cancel'");
    target.li_cancel = finder.castView(view, R.id.li_cancel, "field 'li_cancel'");
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes'");
    target.tv_yes = finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    // The cast requires swipe_refresh to be a support-library SwipeRefreshLayout, because the
    // activity attaches an OnRefreshListener to it.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'iv_chat'");
    target.iv_chat = finder.castView(view, R.id.iv_chat, "field 'iv_chat'");
    view = finder.findRequiredView(source, R.id.iv_chat_order, "field 'iv_chat_order'");
    target.iv_chat_order = finder.castView(view, R.id.iv_chat_order, "field 'iv_chat_order'");
  }

  /**
   * Drops every reference taken in bind, so the activity no longer holds the old view tree. Any
   * code that reads these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.li_tag = null;
    target.tv_runMoney = null;
    target.tv_integral = null;
    target.li_tag_all = null;
    target.tv_thankFee = null;
    target.li_couponMoney = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_time = null;
    target.tv_baseMoney = null;
    target.tv_couponMoney = null;
    target.tv_offerMoney = null;
    target.li_offerMoney = null;
    target.li_thankFee = null;
    target.tv_pay_type = null;
    target.tv_order_id = null;
    target.tv_address = null;
    target.tv_content = null;
    target.btn_take_order = null;
    target.tv_order_state = null;
    target.iv_user_send_order = null;
    target.tv_user_send_order = null;
    target.iv_yuan = null;
    target.my_head = null;
    target.user_head = null;
    target.tv_rider_name = null;
    target.tv_rider = null;
    target.tv_rider_sex = null;
    target.tv_rider_sex_man_woman = null;
    target.iv_user_phone = null;
    target.iv_rider_phone = null;
    target.iv_order_wait = null;
    target.tv_order_wait = null;
    // The plain View fields are cleared in the same way as the cast ones.
    target.view_1 = null;
    target.iv_yuan1 = null;
    target.view_2 = null;
    target.tv_no_see = null;
    target.view_3 = null;
    target.view_4 = null;
    target.iv_order_complet_no = null;
    target.tv_order_complet_no = null;
    target.iv_yuan2 = null;
    target.tv_ucoin = null;
    target.li_cancel = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.swipe_refresh = null;
    target.iv_chat = null;
    target.iv_chat_order = null;
  }
}
