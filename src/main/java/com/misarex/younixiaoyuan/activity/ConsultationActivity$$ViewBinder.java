/*
 * Assigns ConsultationActivity's top bar, view pager and tab indicator fields from the views with
 * matching ids, casting each one to its widget type. unbind sets the same three fields back to
 * null. The finder looks each view up as required, so a layout lacking any of these ids fails at
 * bind time with the field's name.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsultationActivity$$ViewBinder<T extends ConsultationActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * The last argument to the lookup calls is the field name used in that error.
   */
  public void bind(ButterKnife.Finder paramFinder, T paramConsultationActivity, Object paramObject)
  {
    paramConsultationActivity.layout_top = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'"));
    paramConsultationActivity.view_pager = ((ViewPager)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'"));
    paramConsultationActivity.magic_indicator = ((MagicIndicator)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.magic_indicator, "field 'magic_indicator'"), R.id.magic_indicator, "field 'magic_indicator'"));
  }

  public void unbind(T paramConsultationActivity)
  {
    paramConsultationActivity.layout_top = null;
    paramConsultationActivity.view_pager = null;
    paramConsultationActivity.magic_indicator = null;
  }
}
