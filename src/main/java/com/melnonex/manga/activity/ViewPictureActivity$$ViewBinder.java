/*
 * Binds each view of the picture-reading screen to its matching field on a ViewPictureActivity,
 * and clears those fields again later. bind looks up every id through the finder in a fixed order
 * and casts the view wherever the field type is narrower than View. It also attaches a debounced
 * click handler to the back button. unbind sets the same fields back to null, so the two methods
 * must stay in step whenever a field is added or removed.
 */
package com.melnonex.manga.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.melnonex.manga.R;
import com.melnonex.manga.view.HackyViewPager;

public class ViewPictureActivity$$ViewBinder<T extends ViewPictureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the given description text, when an id is absent from source.
   * All fifteen views must therefore exist in the inflated layout before bind is called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setbtnBack'");
    target.btnBack = (RelativeLayout) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The debouncing listener ignores further taps until it resets, so a quick double tap on
    // btnBack calls setbtnBack once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setbtnBack();
      }
    });
    view = finder.findRequiredView(source, R.id.viewpagerPicture, "field 'viewPagerPicture'");
    target.viewPagerPicture = (HackyViewPager) finder.castView(view, R.id.viewpagerPicture, "field 'viewPagerPicture'");
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
    // gradient and layoutTitle are declared as plain View, so the found view is assigned without
    // going through castView.
    target.gradient = view;
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = view;
    view = finder.findRequiredView(source, R.id.tvNumberPage, "field 'tvNumberPage'");
    target.tvNumberPage = (TextView) finder.castView(view, R.id.tvNumberPage, "field 'tvNumberPage'");
    view = finder.findRequiredView(source, R.id.layoutPage, "field 'layoutPage'");
    target.layoutPage = (RelativeLayout) finder.castView(view, R.id.layoutPage, "field 'layoutPage'");
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    target.layoutProgressBar = (RelativeLayout) finder.castView(view, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    view = finder.findRequiredView(source, R.id.btnTypeRead, "field 'btnTypeRead'");
    target.btnTypeRead = (ImageView) finder.castView(view, R.id.btnTypeRead, "field 'btnTypeRead'");
    view = finder.findRequiredView(source, R.id.imgdemo, "field 'imgdemo'");
    target.imgdemo = (ImageView) finder.castView(view, R.id.imgdemo, "field 'imgdemo'");
    view = finder.findRequiredView(source, R.id.tvTypeRead, "field 'tvTypeRead'");
    target.tvTypeRead = (TextView) finder.castView(view, R.id.tvTypeRead, "field 'tvTypeRead'");
    view = finder.findRequiredView(source, R.id.wvComic, "field 'wvComic'");
    target.wvComic = (WebView) finder.castView(view, R.id.wvComic, "field 'wvComic'");
    view = finder.findRequiredView(source, R.id.btnNextComic, "field 'btnNextComic'");
    target.btnNextComic = (LinearLayout) finder.castView(view, R.id.btnNextComic, "field 'btnNextComic'");
    view = finder.findRequiredView(source, R.id.layoutBlack, "field 'layoutBlack'");
    target.layoutBlack = (LinearLayout) finder.castView(view, R.id.layoutBlack, "field 'layoutBlack'");
    view = finder.findRequiredView(source, R.id.ads_bottom, "field 'ads_bottom'");
    target.ads_bottom = (AdView) finder.castView(view, R.id.ads_bottom, "field 'ads_bottom'");
  }

  /**
   * Nulls exactly the fields that bind filled. The click listener set on btnBack stays attached to
   * the view itself, not to the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.viewPagerPicture = null;
    target.gradient = null;
    target.layoutTitle = null;
    target.tvNumberPage = null;
    target.layoutPage = null;
    target.layoutProgressBar = null;
    target.btnTypeRead = null;
    target.imgdemo = null;
    target.tvTypeRead = null;
    target.wvComic = null;
    target.btnNextComic = null;
    target.layoutBlack = null;
    target.ads_bottom = null;
  }
}
