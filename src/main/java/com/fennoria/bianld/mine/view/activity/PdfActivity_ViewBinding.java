/*
 * Connects a PdfActivity to its layout through ButterKnife. The constructor finds each required
 * view under a root view, casts it and stores it in the activity's fields. It also routes
 * back-icon clicks to onViewClicked through a debouncing listener. unbind reverses all of this,
 * and can run only once per binding.
 */
package com.fennoria.bianld.mine.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class PdfActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value here marks that the bindings were already released.
   */
  private PdfActivity target;

  /**
   * Held only so unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content tree is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The listener ignores a second click that arrives in quick succession, so a double tap cannot
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mLlWeb = null;

    // Removes the anonymous listener, which holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
