/*
 * Binds TransferResultActivity's annotated fields to views under a root view and routes taps on
 * back, to-main and my-transfer to onViewClicked. Each lookup is required and fails with a message
 * naming the field if the view is missing or has the wrong type. The three clickable views are
 * kept so unbind can remove their listeners. unbind nulls every bound field and throws if it is
 * called twice.
 */
package com.fennoria.bianld.store.view.activity;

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

public class TransferResultActivity_ViewBinding implements Unbinder {
  private TransferResultActivity target;

  private View ivBackView;
  /**
   * Held only so unbind can detach the click listeners.
   */
  private View tvToMainView;
  private View tvMyTransferView;

  @UiThread
  public TransferResultActivity_ViewBinding(TransferResultActivity target) {
    // The decor view serves as the root, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferResultActivity_ViewBinding(final TransferResultActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view can be cast into the field and keep the debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The to-main button is cast to SuperTextView; a view of another type fails here with the
    // field name.
    view = Utils.findRequiredView(source, R.id.tv_to_main, "field 'mTvToMain' and method 'onViewClicked'");
    target.mTvToMain = Utils.castView(view, R.id.tv_to_main, "field 'mTvToMain'", SuperTextView.class);
    tvToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the transfer-record button also go to onViewClicked, which tells the buttons apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_my_transfer, "field 'mTvMyTransfer' and method 'onViewClicked'");
    target.mTvMyTransfer = Utils.castView(view, R.id.tv_my_transfer, "field 'mTvMyTransfer'", SuperTextView.class);
    tvMyTransferView = view;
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
    TransferResultActivity target = this.target;
    // The cleared target marks this binding as spent, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvStatus = null;
    target.mTvTip = null;
    target.mTvToMain = null;
    target.mTvMyTransfer = null;

    // The listeners capture the final target, so they are removed to let the activity be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToMainView.setOnClickListener(null);
    tvToMainView = null;
    tvMyTransferView.setOnClickListener(null);
    tvMyTransferView = null;
  }
}
