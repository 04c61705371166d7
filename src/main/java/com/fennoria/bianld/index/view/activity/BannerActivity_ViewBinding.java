/*
 * Binds BannerActivity's pager and two text buttons by looking up their ids under a source view,
 * and routes clicks on both buttons to onViewClicked. The constructor fills the fields, and
 * unbind() clears the fields and listeners; unbind may run only once per binding.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  /**
   * Holds the tv_to_main view so unbind() can detach its click listener.
   */
  private View view2131296787;

  /**
   * Holds the tv_skip view for the same reason.
   */
  private View view2131296776;

  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    // With no source given, the search for ids starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerActivity_ViewBinding(final BannerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a missing id or a wrong view type fails at once with a message
    // naming the field.
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_to_main, "field 'mTvToMain' and method 'onViewClicked'");
    target.mTvToMain = Utils.castView(view, R.id.tv_to_main, "field 'mTvToMain'", SuperTextView.class);
    view2131296787 = view;
    // A debouncing listener drops a second click that comes right after the first, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", SuperTextView.class);
    view2131296776 = view;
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
    BannerActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpBanner = null;
    target.mTvToMain = null;
    target.mTvSkip = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
