/*
 * Assigns HotFragment's comic list and progress layout from its layout by ID, and clears both
 * fields on unbind so the fragment drops its references to those views.
 */
package com.melnonex.manga.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class HotFragment$$ViewBinder<T extends HotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lvAllComic = finder.castView((View) finder.findRequiredView(source, R.id.lvAllComic, "field 'lvAllComic'"), R.id.lvAllComic, "field 'lvAllComic'");
    target.layoutProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'"), R.id.layoutProgressBar, "field 'layoutProgressBar'");
  }

  @Override public void unbind(T target) {
    target.lvAllComic = null;
    target.layoutProgressBar = null;
  }
}
