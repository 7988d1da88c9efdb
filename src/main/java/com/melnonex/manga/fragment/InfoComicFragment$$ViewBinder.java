/*
 * Attaches each view field of an InfoComicFragment to the view with the matching id inside a given
 * source, and detaches them again. bind looks up each id through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same eleven
 * fields back to null, so the fragment no longer holds views once its layout is gone. bind must
 * run before any code that reads those fields, such as showComic.
 */
package com.melnonex.manga.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnonex.manga.R;

public class InfoComicFragment$$ViewBinder<T extends InfoComicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id describes the field and appears in the finder's error when an
   * id is missing or its view has another type, so every one of these ids must exist in the
   * layout.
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
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tvFullDes, "field 'tvFullDes'");
    target.tvFullDes = finder.castView(view, R.id.tvFullDes, "field 'tvFullDes'");
    view = finder.findRequiredView(source, R.id.btnReadLatest, "field 'btnReadLatest'");
    target.btnReadLatest = finder.castView(view, R.id.btnReadLatest, "field 'btnReadLatest'");
    view = finder.findRequiredView(source, R.id.btnReadFirt, "field 'btnReadFirt'");
    target.btnReadFirt = finder.castView(view, R.id.btnReadFirt, "field 'btnReadFirt'");
    view = finder.findRequiredView(source, R.id.btnReadContinue, "field 'btnReadContinue'");
    target.btnReadContinue = finder.castView(view, R.id.btnReadContinue, "field 'btnReadContinue'");
  }

  /**
   * Clears every field that bind set; after this call any read of them in the fragment yields
   * null, so nothing may touch these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgComic = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvFullDes = null;
    target.btnReadLatest = null;
    target.btnReadFirt = null;
    target.btnReadContinue = null;
  }
}
