/*
 * Connects AdapterAllComic's eight view fields (the cover image, four text lines, the bookmark
 * button and its two icons) to views found by id in a list row. The adapter passes its row view as
 * the source, and every lookup is required, so the row layout must contain each id. unbind nulls
 * all eight fields, and no click handlers are set here because the adapter sets its own.
 */
package com.melnonex.manga.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

// Generated code from Butter Knife. Do not modify!
public class AdapterAllComic$$ViewBinder<T extends com.melnonex.manga.adapter.AdapterAllComic> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks the found view against the field's declared type, and a mismatch fails with
   * the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgComic, "field 'imgComic'");
    target.imgComic = finder.castView(view, R.id.imgComic, "field 'imgComic'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.btnBookMark, "field 'btnBookMark'");
    target.btnBookMark = finder.castView(view, R.id.btnBookMark, "field 'btnBookMark'");
    view = finder.findRequiredView(source, R.id.img_bookmark, "field 'img_bookmark'");
    target.img_bookmark = finder.castView(view, R.id.img_bookmark, "field 'img_bookmark'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'img_delete'");
    target.img_delete = finder.castView(view, R.id.img_delete, "field 'img_delete'");
  }

  /**
   * Releases the row views held by the adapter's fields; bind sets them again on the next row.
   */
  @Override public void unbind(T target) {
    target.imgComic = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.btnBookMark = null;
    target.img_bookmark = null;
    target.img_delete = null;
  }
}
