/*
 * Connects AdapterTypeComic's two text fields, the type name and its total, to required views
 * found by id in a list row, and unbind nulls both fields.
 */
package com.melnonex.manga.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

// Generated code from Butter Knife. Do not modify!
public class AdapterTypeComic$$ViewBinder<T extends com.melnonex.manga.adapter.AdapterTypeComic> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in the row layout, or the lookup fails with the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNameType, "field 'tvNameType'");
    target.tvNameType = finder.castView(view, R.id.tvNameType, "field 'tvNameType'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
  }

  @Override public void unbind(T target) {
    target.tvNameType = null;
    target.tvTotal = null;
  }
}
