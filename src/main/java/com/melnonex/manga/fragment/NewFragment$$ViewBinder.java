/*
 * Attaches NewFragment's list view and progress layout to the views with the same ids in the given
 * source. unbind clears both fields so the fragment stops holding them.
 */
package com.melnonex.manga.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class NewFragment$$ViewBinder<T extends NewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvAllComic, "field 'lvAllComic'");
    target.lvAllComic = finder.castView(view, R.id.lvAllComic, "field 'lvAllComic'");
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    target.layoutProgressBar = finder.castView(view, R.id.layoutProgressBar, "field 'layoutProgressBar'");
  }

  /**
   * After this call, code reading either field sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.lvAllComic = null;
    target.layoutProgressBar = null;
  }
}
