/*
 * Connects the detail screen's layout to its fields. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it on the target. unbind clears the same
 * seven fields. The bookmark button is the only view that also gets a click handler.
 */
package com.melnonex.manga.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.melnonex.manga.R;

public class DetailComicActivity$$ViewBinder<T extends DetailComicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    target.layoutProgressBar = finder.castView(view, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The message names both the field and the handler because this single lookup serves both, so
    // a missing view is reported against the two of them.
    view = finder.findRequiredView(source, R.id.btnBookMark, "field 'btnBookMark' and method 'setbtnBookMark'");
    target.btnBookMark = finder.castView(view, R.id.btnBookMark, "field 'btnBookMark'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // a rapid double tap calls setbtnBookMark once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setbtnBookMark();
      }
    });
    view = finder.findRequiredView(source, R.id.imgdemo, "field 'imgdemo'");
    target.imgdemo = finder.castView(view, R.id.imgdemo, "field 'imgdemo'");
    view = finder.findRequiredView(source, R.id.ads_bottom, "field 'ads_bottom'");
    target.ads_bottom = finder.castView(view, R.id.ads_bottom, "field 'ads_bottom'");
  }

  /**
   * Nulling the references lets the views be collected. The click listener set on the bookmark
   * button in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.layoutProgressBar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.btnBookMark = null;
    target.imgdemo = null;
    target.ads_bottom = null;
  }
}
