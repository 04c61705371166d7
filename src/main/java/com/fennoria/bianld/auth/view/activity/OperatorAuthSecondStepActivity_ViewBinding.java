/*
 * Looks up each view of OperatorAuthSecondStepActivity by id in a root view, casts it to the
 * field's type and stores it on the activity. Three clickable views are wired to onViewClicked.
 * unbind reverses this: it nulls every field and removes the click listeners, and a second call
 * throws. The one-argument constructor searches the window's decor view, so the activity's content
 * view must be set before it runs.
 */
package com.fennoria.bianld.auth.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * Binds OperatorAuthSecondStepActivity's views. iv_back, tv_send_mobile_code and tv_submit also
 * get click handlers that call onViewClicked.
 */
public class OperatorAuthSecondStepActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private OperatorAuthSecondStepActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after
   * the activity fields are nulled.
   */
  private View ivBackView;

  private View tvSendMobileCodeView;

  private View tvSubmitView;

  @UiThread
  public OperatorAuthSecondStepActivity_ViewBinding(OperatorAuthSecondStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorAuthSecondStepActivity_ViewBinding(final OperatorAuthSecondStepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws if the found view is not of the requested class, here ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", EditText.class);
    target.mEtMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'mEtMobileCode'", EditText.class);
    // Same pattern as the back button: required lookup, cast, remember the view, attach a
    // debounced click.
    view = Utils.findRequiredView(source, R.id.tv_send_mobile_code, "field 'mTvSendMobileCode' and method 'onViewClicked'");
    target.mTvSendMobileCode = Utils.castView(view, R.id.tv_send_mobile_code, "field 'mTvSendMobileCode'", TextView.class);
    tvSendMobileCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMobileCode = Utils.findRequiredViewAsType(source, R.id.ll_mobile_code, "field 'mLlMobileCode'", LinearLayout.class);
    target.mEtImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'mEtImageCode'", EditText.class);
    target.mIvImageCode = Utils.findRequiredViewAsType(source, R.id.iv_image_code, "field 'mIvImageCode'", ImageView.class);
    target.mLlImageCode = Utils.findRequiredViewAsType(source, R.id.ll_image_code, "field 'mLlImageCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorAuthSecondStepActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a layout it no longer uses.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvMobile = null;
    target.mEtMobileCode = null;
    target.mTvSendMobileCode = null;
    target.mLlMobileCode = null;
    target.mEtImageCode = null;
    target.mIvImageCode = null;
    target.mLlImageCode = null;
    target.mTvSubmit = null;

    // Removing the listeners drops the views' references back to the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendMobileCodeView.setOnClickListener(null);
    tvSendMobileCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
