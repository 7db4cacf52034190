/*
 * Fills ContactUsActivity's two toolbar text views, its top bar and its contact row from the views
 * with the same ids, casting each to its declared type. unbind nulls those same four fields.
 * Because the finder looks views up as required, a layout that lacks any of these ids fails during
 * bind with the field's name in the message.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder paramFinder, T paramContactUsActivity, Object paramObject)
  {
    paramContactUsActivity.toolbar_text_right = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'"));
    paramContactUsActivity.toolbar_title = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'"));
    paramContactUsActivity.layout_top = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'"));
    paramContactUsActivity.li_contanct = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.li_contanct, "field 'li_contanct'"), R.id.li_contanct, "field 'li_contanct'"));
  }

  public void unbind(T paramContactUsActivity)
  {
    paramContactUsActivity.toolbar_text_right = null;
    paramContactUsActivity.toolbar_title = null;
    paramContactUsActivity.layout_top = null;
    paramContactUsActivity.li_contanct = null;
  }
}
