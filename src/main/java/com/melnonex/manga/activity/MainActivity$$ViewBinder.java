/*
 * Binds the seven annotated view fields of a MainActivity to views found by id, and clears them
 * again. bind looks up each view as required and casts it to the field's type. unbind sets every
 * field back to null, so the activity no longer holds the views.
 */
package com.melnonex.manga.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every id bound here must exist in the layout that was bound.
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layoutSearch, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.lvSearch, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lvSearch, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.progressBarSearch, "field 'progressBarSearch'");
    target.progressBarSearch = finder.castView(view, R.id.progressBarSearch, "field 'progressBarSearch'");
    view = finder.findRequiredView(source, R.id.spRespository, "field 'spRespository'");
    target.spRespository = finder.castView(view, R.id.spRespository, "field 'spRespository'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.pager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  /**
   * The fields are cleared in the same set that bind filled; a field added to bind also needs a
   * line here.
   */
  @Override public void unbind(T target) {
    target.searchView = null;
    target.layoutSearch = null;
    target.lvSearch = null;
    target.progressBarSearch = null;
    target.spRespository = null;
    target.viewpager = null;
    target.tabLayout = null;
  }
}
