/*
 * Connects the five view fields of ConfirmationReceiptActivity to the views with matching resource
 * ids, and clears them again. bind looks up each id through the ButterKnife finder and casts the
 * result to the field's widget type. The finder treats each view as required, so a missing id
 * fails at bind time with a message naming the field. unbind nulls exactly the fields that bind
 * set. Adding an @Bind field to the activity therefore needs a matching line in both methods.
 */
package com.misarex.younixiaoyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ConfirmationReceiptActivity$$ViewBinder<T extends ConfirmationReceiptActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * The third argument is the object that views are searched in. The fixed string in each call is
   * the field name used in error messages.
   */
  public void bind(ButterKnife.Finder paramFinder, T paramConfirmationReceiptActivity, Object paramObject)
  {
    paramConfirmationReceiptActivity.toolbar_text_right = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'"));
    paramConfirmationReceiptActivity.toolbar_title = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'"));
    paramConfirmationReceiptActivity.layout_top = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.layout_top, "field 'layout_top'"), R.id.layout_top, "field 'layout_top'"));
    paramConfirmationReceiptActivity.btn_config = ((Button)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.btn_config, "field 'btn_config'"), R.id.btn_config, "field 'btn_config'"));
    paramConfirmationReceiptActivity.recycler_view = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'"));
  }

  /**
   * Drops the activity's references to its views so they are not held after unbinding.
   */
  public void unbind(T paramConfirmationReceiptActivity)
  {
    paramConfirmationReceiptActivity.toolbar_text_right = null;
    paramConfirmationReceiptActivity.toolbar_title = null;
    paramConfirmationReceiptActivity.layout_top = null;
    paramConfirmationReceiptActivity.btn_config = null;
    paramConfirmationReceiptActivity.recycler_view = null;
  }
}
