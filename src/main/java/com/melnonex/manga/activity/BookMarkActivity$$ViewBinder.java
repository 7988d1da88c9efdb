/*
 * Butter Knife binder that looks up the list view with ID lvAllComic in the source and assigns it
 * to BookMarkActivity.lvAllComic; unbind clears that reference.
 */
package com.melnonex.manga.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

// Generated code from Butter Knife. Do not modify!
public class BookMarkActivity$$ViewBinder<T extends com.melnonex.manga.activity.BookMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this ID, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.lvAllComic, "field 'lvAllComic'");
    target.lvAllComic = finder.castView(view, R.id.lvAllComic, "field 'lvAllComic'");
  }

  @Override public void unbind(T target) {
    target.lvAllComic = null;
  }
}
