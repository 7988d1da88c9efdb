/*
 * Butter Knife binder that assigns CaptchaActivity's answer field and submit button from the
 * source and routes submit taps to the activity's onClick. unbind clears both references, so the
 * activity cannot use them after that.
 */
package com.melnonex.manga.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnonex.manga.R;

// Generated code from Butter Knife. Do not modify!
public class CaptchaActivity$$ViewBinder<T extends com.melnonex.manga.activity.CaptchaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtAnswer, "field 'edtAnswer'");
    target.edtAnswer = finder.castView(view, R.id.edtAnswer, "field 'edtAnswer'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Butter Knife's debouncing listener ignores a second tap arriving before the first has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.edtAnswer = null;
    target.btnSubmit = null;
  }
}
