/*
 * Binds SplashActivity's read button field, routes its clicks to setbtnReadComic, and clears the
 * field on unbind.
 */
package com.melnonex.manga.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnonex.manga.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnReadComic, "field 'btnReadComic' and method 'setbtnReadComic'");
    target.btnReadComic = finder.castView(view, R.id.btnReadComic, "field 'btnReadComic'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls setbtnReadComic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.setbtnReadComic();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnReadComic = null;
  }
}
