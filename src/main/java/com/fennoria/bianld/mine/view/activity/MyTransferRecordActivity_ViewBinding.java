/*
 * Butter Knife binding for MyTransferRecordActivity. The constructor looks up each required view
 * by id under the given root (the window's decor view when only the activity is passed) and
 * assigns it to the activity's field. It also routes back-button taps to onViewClicked. unbind
 * nulls those fields and detaches the listener; calling it a second time throws.
 */
package com.fennoria.bianld.mine.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class MyTransferRecordActivity_ViewBinding implements Unbinder {
  private MyTransferRecordActivity target;

  /**
   * Held so unbind can remove the click listener it added.
   */
  private View ivBackView;

  @UiThread
  public MyTransferRecordActivity_ViewBinding(MyTransferRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTransferRecordActivity_ViewBinding(final MyTransferRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so an absent id can be reported clearly
    // when the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that comes right after another, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    // The tab strip and pager are required as well; a missing id or a wrong view type fails here,
    // before initView runs.
    target.mTlTransfer = Utils.findRequiredViewAsType(source, R.id.tl_transfer, "field 'mTlTransfer'", SlidingTabLayout.class);
    target.mVpTransfer = Utils.findRequiredViewAsType(source, R.id.vp_transfer, "field 'mVpTransfer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransferRecordActivity target = this.target;
    // target is nulled next, so this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTlTransfer = null;
    target.mVpTransfer = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
