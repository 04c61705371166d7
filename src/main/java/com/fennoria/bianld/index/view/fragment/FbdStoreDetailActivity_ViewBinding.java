/*
 * Connects FbdStoreDetailActivity's annotated fields to views found by id under a root view, and
 * routes taps on the back, transfer and submit views to its onViewClicked. The constructor looks
 * up each view, casts it to the field's type, and keeps the three clickable views so unbind can
 * detach their listeners later. unbind nulls the target's view fields and those listeners, and a
 * second call throws IllegalStateException.
 */
package com.fennoria.bianld.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class FbdStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private FbdStoreDetailActivity target;

  /**
   * This field and the two after it are kept only so unbind can remove the click listeners set on
   * those views.
   */
  private View ivBackView;

  private View tvTransferView;

  private View tvSubmitView;

  @UiThread
  public FbdStoreDetailActivity_ViewBinding(FbdStoreDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FbdStoreDetailActivity_ViewBinding(final FbdStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids fails during binding rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each tap the debouncing listener accepts goes to onViewClicked, which tells the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no taps are found and cast in one call, and nothing is kept for them beyond
    // the target's field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mIvGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_goods_introduce, "field 'mTvGoodsIntroduce'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvNoInterest = Utils.findRequiredViewAsType(source, R.id.tv_no_interest, "field 'mTvNoInterest'", SuperTextView.class);
    target.mTvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mTvGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'mTvTransfer' and method 'onViewClicked'");
    target.mTvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'mTvTransfer'", TextView.class);
    tvTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    FbdStoreDetailActivity target = this.target;
    // Guards against a second unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mIvGoodsImg = null;
    target.mTvGoodsName = null;
    target.mTvGoodsIntroduce = null;
    target.mTvGoodsPrice = null;
    target.mTvNoInterest = null;
    target.mTvGoodsType = null;
    target.mTvTransfer = null;
    target.mTvSubmit = null;
    target.mLlBottom = null;

    // Removing the listeners drops the anonymous objects that captured target, so the views no
    // longer refer to the activity through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
