/*
 * Connects ConfirmTransferActivity's annotated fields and click handler to the views of its
 * layout, and undoes that in unbind. The constructor looks up each view by id in the source view,
 * checks its type, and assigns it to the activity's field; the back and confirm views also get
 * click listeners that forward to onViewClicked. unbind clears the fields and listeners and can
 * run only once.
 */
package com.fennoria.bianld.store.view.activity;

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

public class ConfirmTransferActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ConfirmTransferActivity target;

  /**
   * The back and confirm views are kept so that unbind can remove their click listeners.
   */
  private View ivBackView;

  private View tvConfirmTransferView;

  @UiThread
  public ConfirmTransferActivity_ViewBinding(ConfirmTransferActivity target) {
    // The single-argument form binds against the window's decor view, so every bound id must exist
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTransferActivity_ViewBinding(final ConfirmTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // second tap landing before that point does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup with the type check and is used for the views
    // that need no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'mTvTransferPrice'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mTvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'mTvOpeningBank'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_transfer, "field 'mTvConfirmTransfer' and method 'onViewClicked'");
    target.mTvConfirmTransfer = Utils.castView(view, R.id.tv_confirm_transfer, "field 'mTvConfirmTransfer'", TextView.class);
    tvConfirmTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvReceiveMobile = Utils.findRequiredViewAsType(source, R.id.tv_receive_mobile, "field 'mTvReceiveMobile'", TextView.class);
    target.mTvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'mTvReceiveAccount'", TextView.class);
    target.mLlEntity = Utils.findRequiredViewAsType(source, R.id.ll_entity, "field 'mLlEntity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmTransferActivity target = this.target;
    // A second unbind call fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvTransferPrice = null;
    target.mTvReceiver = null;
    target.mTvBankCard = null;
    target.mTvOpeningBank = null;
    target.mTvMobile = null;
    target.mTvConfirmTransfer = null;
    target.mTvReceiveMobile = null;
    target.mTvReceiveAccount = null;
    target.mLlEntity = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable from these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmTransferView.setOnClickListener(null);
    tvConfirmTransferView = null;
  }
}
