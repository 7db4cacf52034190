/*
 * Binds LegalAdvisoryActivity's my_goods_GV field to the MyGridView with that id in source,
 * failing with the field description if it is absent, and sets the field to null on unbind.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.widget.MyGridView;

public class LegalAdvisoryActivity$$ViewBinder<T extends LegalAdvisoryActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.my_goods_GV = ((MyGridView)finder.castView((View)finder.findRequiredView(source, R.id.my_goods_GV, "field 'my_goods_GV'"), R.id.my_goods_GV, "field 'my_goods_GV'"));
  }

  public void unbind(T target)
  {
    target.my_goods_GV = null;
  }
}
