/*
 * Butter Knife binder that finds the view with ID lvChapComic in the source, casts it, and assigns
 * it to ChapterDownloadActivity.lvChapComic; unbind sets that field back to null.
 */
package com.melnonex.manga.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

// Generated code from Butter Knife. Do not modify!
public class ChapterDownloadActivity$$ViewBinder<T extends com.melnonex.manga.activity.ChapterDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvChapComic, "field 'lvChapComic'");
    target.lvChapComic = finder.castView(view, R.id.lvChapComic, "field 'lvChapComic'");
  }

  @Override public void unbind(T target) {
    target.lvChapComic = null;
  }
}
