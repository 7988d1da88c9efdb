/*
 * In bind, it looks up the list view by id, casts it to ListView and stores it on the activity;
 * unbind clears that field.
 */
package com.melnonex.manga.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class DownloadActivity$$ViewBinder<T extends DownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvAllComic, "field 'lvAllComic'");
    target.lvAllComic = finder.castView(view, R.id.lvAllComic, "field 'lvAllComic'");
  }

  @Override public void unbind(T target) {
    target.lvAllComic = null;
  }
}
