/*
 * Connects the ViewPictureDownload activity's annotated fields to views found by id in its layout,
 * and gives the back button a click handler that calls the activity's setbtnBack. bind looks up
 * each id as a required view and casts it to the field's declared type. unbind nulls the same
 * eight fields so the activity stops holding references to those views.
 */
package com.melnonex.manga.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.melnonex.manga.R;
import com.melnonex.manga.view.HackyViewPager;

// Generated code from Butter Knife. Do not modify!
public class ViewPictureDownload$$ViewBinder<T extends com.melnonex.manga.activity.ViewPictureDownload> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is absent from the source, so the activity layout
   * must contain all eight ids; the quoted string describes the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setbtnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The listener goes on the found btnBack view; DebouncingOnClickListener drops clicks that
    // arrive right after one it has just handled, so a double tap does not run setbtnBack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setbtnBack();
        }
      });
    view = finder.findRequiredView(source, R.id.viewpagerPicture, "field 'viewPagerPicture'");
    target.viewPagerPicture = finder.castView(view, R.id.viewpagerPicture, "field 'viewPagerPicture'");
    // gradient and layoutTitle are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
    target.gradient = view;
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = view;
    view = finder.findRequiredView(source, R.id.tvNumberPage, "field 'tvNumberPage'");
    target.tvNumberPage = finder.castView(view, R.id.tvNumberPage, "field 'tvNumberPage'");
    view = finder.findRequiredView(source, R.id.layoutPage, "field 'layoutPage'");
    target.layoutPage = finder.castView(view, R.id.layoutPage, "field 'layoutPage'");
    view = finder.findRequiredView(source, R.id.ads_bottom, "field 'ads_bottom'");
    target.ads_bottom = finder.castView(view, R.id.ads_bottom, "field 'ads_bottom'");
  }

  /**
   * Clears exactly the fields set in bind; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.viewPagerPicture = null;
    target.gradient = null;
    target.layoutTitle = null;
    target.tvNumberPage = null;
    target.layoutPage = null;
    target.ads_bottom = null;
  }
}
