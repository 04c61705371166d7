/*
 * Binds the activity's view fields to the views in its layout by id. It also routes clicks on the
 * back icon to onViewClicked. Each lookup is a required one that fails when the id is absent or
 * the view has the wrong type. unbind undoes every field assignment and the listener, and may run
 * only once.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class PublishClassifyActivity_ViewBinding implements Unbinder {
  private PublishClassifyActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's fields are
   * cleared.
   */
  private View ivBackView;

  @UiThread
  public PublishClassifyActivity_ViewBinding(PublishClassifyActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishClassifyActivity_ViewBinding(final PublishClassifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeat taps so onViewClicked does not run several
    // times for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishClassifyActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mRvClassify = null;

    // Removing the listener drops the view's reference to the anonymous class, which captured the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
