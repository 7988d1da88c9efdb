/*
 * Connects a SubActivityViewHolder's image and name fields to the views with those IDs in its item
 * layout, and clears them again on unbind.
 */
package com.melnonex.manga.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class ComicTopAdapter$SubActivityViewHolder$$ViewBinder<T extends ComicTopAdapter.SubActivityViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks either ID, so the item layout must contain both
   * views.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imgComic = finder.castView((View) finder.findRequiredView(source, R.id.imgComic, "field 'imgComic'"), R.id.imgComic, "field 'imgComic'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.imgComic = null;
    target.tvName = null;
  }
}
