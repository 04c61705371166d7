/*
 * Binds TransferActivity's annotated fields to views found under a root view and routes clicks on
 * the back, scan, image-code and next views to onViewClicked. Each lookup is required and fails
 * with a message naming the field if the id is missing or the view has the wrong type. The four
 * clickable views are kept in their own fields so unbind can detach their listeners. unbind nulls
 * every bound field and may run only once.
 */
package com.fennoria.bianld.store.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * These four are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View ivSelectCouponView;
  private View ivImageCodeView;
  private View tvNextView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Uses the window's decor view as the root, so this works only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first so it can both be cast into the field and keep the click
    // listener; the message names the field and method for the failure case.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mIvStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'mIvStoreImg'", RoundedImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mRbGift = Utils.findRequiredViewAsType(source, R.id.rb_gift, "field 'mRbGift'", RadioButton.class);
    target.mRbEntity = Utils.findRequiredViewAsType(source, R.id.rb_entity, "field 'mRbEntity'", RadioButton.class);
    target.mEtConversionCode = Utils.findRequiredViewAsType(source, R.id.et_conversion_code, "field 'mEtConversionCode'", EditText.class);
    // Scan icon: same pattern, so a tap reaches the permission request through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_select_coupon, "field 'mIvSelectCoupon' and method 'onViewClicked'");
    target.mIvSelectCoupon = Utils.castView(view, R.id.iv_select_coupon, "field 'mIvSelectCoupon'", ImageView.class);
    ivSelectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlConversionCode = Utils.findRequiredViewAsType(source, R.id.ll_conversion_code, "field 'mLlConversionCode'", LinearLayout.class);
    target.mEtOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'mEtOrderNo'", EditText.class);
    target.mEtImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'mEtImageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'mIvImageCode' and method 'onViewClicked'");
    target.mIvImageCode = Utils.castView(view, R.id.iv_image_code, "field 'mIvImageCode'", ImageView.class);
    ivImageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next button: its tap starts the transfer request through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the radio group is bound here; its checked-change listener is attached in initView.
    target.mRgTransferType = Utils.findRequiredViewAsType(source, R.id.rg_transfer_type, "field 'mRgTransferType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that any repeat call is caught by the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mIvStoreImg = null;
    target.mTvStoreName = null;
    target.mTvStoreAddress = null;
    target.mTvMobile = null;
    target.mRbGift = null;
    target.mRbEntity = null;
    target.mEtConversionCode = null;
    target.mIvSelectCoupon = null;
    target.mLlConversionCode = null;
    target.mEtOrderNo = null;
    target.mEtImageCode = null;
    target.mIvImageCode = null;
    target.mTvNext = null;
    target.mRgTransferType = null;

    // The anonymous listeners capture the final target, so they are removed to stop the views from
    // keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSelectCouponView.setOnClickListener(null);
    ivSelectCouponView = null;
    ivImageCodeView.setOnClickListener(null);
    ivImageCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
