/*
 * Assigns ChapterComicFragment's chapter list view from its layout, routes clicks on the btnSwap
 * view to swap, and clears the list field on unbind.
 */
package com.melnonex.manga.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnonex.manga.R;

public class ChapterComicFragment$$ViewBinder<T extends ChapterComicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.lvChapComic = finder.castView((View) finder.findRequiredView(source, R.id.lvChapComic, "field 'lvChapComic'"), R.id.lvChapComic, "field 'lvChapComic'");
    // The swap button is looked up only to attach its click listener; no field holds it, so unbind
    // has nothing to clear for it.
    View view = (View) finder.findRequiredView(source, R.id.btnSwap, "method 'swap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.swap();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvChapComic = null;
  }
}
