/*
 * Binds AuthResultActivity's toolbar views and button into its fields and sends taps on the back
 * icon and the button to onViewClicked. Construction fails if a required view is absent or has
 * another type. unbind nulls the five fields and removes both click listeners, and a repeated
 * unbind throws IllegalStateException.
 */
package com.fennoria.bianld.auth.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  /**
   * Kept so unbind can detach the back icon's listener after the activity's field is nulled.
   */
  private View ivBackView;

  private View tvToSeeView;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets one tap through and ignores repeats until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_to_see, "field 'mTvToSee' and method 'onViewClicked'");
    target.mTvToSee = Utils.castView(view, R.id.tv_to_see, "field 'mTvToSee'", SuperTextView.class);
    tvToSeeView = view;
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
    AuthResultActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind hit the guard above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvToSee = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToSeeView.setOnClickListener(null);
    tvToSeeView = null;
  }
}
