/*
 * Connects InviteFriendsActivity's six view fields to the views of its layout and clears them
 * again. bind looks up each id in source through the Finder, which fails with the given field
 * description if a required view is absent, then casts the view to the field's type. unbind sets
 * the same six fields to null so the activity no longer holds those views.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup passes the field description twice: once for the missing-view case and once for
    // a cast to the wrong type.
    target.toolbar_text_right = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'"));
    target.toolbar_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'"));
    target.layout_top = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'"));
    target.iv_inv_go = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_inv_go, "field 'iv_inv_go'"), R.id.iv_inv_go, "field 'iv_inv_go'"));
    target.li_inv_friend_1 = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.li_inv_friend_1, "field 'li_inv_friend_1'"), R.id.li_inv_friend_1, "field 'li_inv_friend_1'"));
    target.li_inv_friend_2 = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.li_inv_friend_2, "field 'li_inv_friend_2'"), R.id.li_inv_friend_2, "field 'li_inv_friend_2'"));
  }

  public void unbind(T target)
  {
    target.toolbar_text_right = null;
    target.toolbar_title = null;
    target.layout_top = null;
    target.iv_inv_go = null;
    target.li_inv_friend_1 = null;
    target.li_inv_friend_2 = null;
  }
}
