/*
 * Binds the download icon, the image pager and the position text of ImageShowActivity. bind finds
 * each required view by id in the source and casts it into its field. unbind nulls the same three
 * fields.
 */
package com.misarex.younixiaoyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.misarex.younixiaoyuan.R;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_download, "field 'image_download'");
    target.image_download = finder.castView(view, R.id.image_download, "field 'image_download'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.image_download = null;
    target.pager = null;
    target.indicator = null;
  }
}
