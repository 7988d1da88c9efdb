/*
 * Looks up CategoryFragment's comic list, progress layout, genre panel, arrow icon, genre list,
 * genre name and toggle button by ID and assigns them to its fields. It also routes clicks on the
 * toggle button to setbtnToggle, and nulls the fields on unbind. Every lookup is required, so a
 * missing ID stops binding.
 */
package com.melnonex.manga.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnonex.manga.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.lvAllComic = finder.castView((View) finder.findRequiredView(source, R.id.lvAllComic, "field 'lvAllComic'"), R.id.lvAllComic, "field 'lvAllComic'");
    target.layoutProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'"), R.id.layoutProgressBar, "field 'layoutProgressBar'");
    // The field expandableRelativeLayout is bound to the view with ID expandableLayout, so the
    // field name and the ID differ.
    target.expandableRelativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.expandableLayout, "field 'expandableRelativeLayout'"), R.id.expandableLayout, "field 'expandableRelativeLayout'");
    target.icExpand = finder.castView((View) finder.findRequiredView(source, R.id.icExpand, "field 'icExpand'"), R.id.icExpand, "field 'icExpand'");
    target.lvGenres = finder.castView((View) finder.findRequiredView(source, R.id.lvGenres, "field 'lvGenres'"), R.id.lvGenres, "field 'lvGenres'");
    target.tvNameGenres = finder.castView((View) finder.findRequiredView(source, R.id.tvNameGenres, "field 'tvNameGenres'"), R.id.tvNameGenres, "field 'tvNameGenres'");
    View view = (View) finder.findRequiredView(source, R.id.btnToggle, "field 'btnToggle' and method 'setbtnToggle'");
    target.btnToggle = finder.castView(view, R.id.btnToggle, "field 'btnToggle'");
    // Clicks go through DebouncingOnClickListener, so a second tap that comes too quickly is
    // ignored instead of toggling the panel straight back. The fragment's delayed performClick
    // also goes through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.setbtnToggle();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvAllComic = null;
    target.layoutProgressBar = null;
    target.expandableRelativeLayout = null;
    target.icExpand = null;
    target.lvGenres = null;
    target.tvNameGenres = null;
    // The click listener stays on the button view; only the field reference is cleared.
    target.btnToggle = null;
  }
}
