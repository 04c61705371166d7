/*
 * Connects a TransferRecordDetailActivity to its layout through ButterKnife. The constructor looks
 * up each required view under a root, checks its type and stores it in the matching activity
 * field. It also sends back-icon clicks to onViewClicked through a debouncing listener. unbind
 * nulls every one of those fields, detaches the listener and refuses to run a second time.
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

public class TransferRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value here marks that the bindings are already gone.
   */
  private TransferRecordDetailActivity target;

  /**
   * Held only so unbind can detach the click listener after mIvBack is nulled.
   */
  private View ivBackView;

  @UiThread
  public TransferRecordDetailActivity_ViewBinding(TransferRecordDetailActivity target) {
    // Uses the decor view as the root so the whole window hierarchy is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordDetailActivity_ViewBinding(final TransferRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails fast if iv_back is absent; the message names both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a rapid repeat tap, so finish is not triggered twice in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup below throws if its id is missing or the view is not the stated class. A layout
    // change that drops or retypes one of these views therefore fails when the screen opens.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'mLlGoodsInfo'", LinearLayout.class);
    target.mTvTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'mTvTransferMoney'", TextView.class);
    target.mTvConversionCode = Utils.findRequiredViewAsType(source, R.id.tv_conversion_code, "field 'mTvConversionCode'", TextView.class);
    target.mTvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'mTvTransferTime'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvOpeningBank = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'mTvOpeningBank'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mLlTransferInfo = Utils.findRequiredViewAsType(source, R.id.ll_transfer_info, "field 'mLlTransferInfo'", LinearLayout.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvCourierCompany = Utils.findRequiredViewAsType(source, R.id.tv_courier_company, "field 'mTvCourierCompany'", TextView.class);
    target.mLlCourierCompany = Utils.findRequiredViewAsType(source, R.id.ll_courier_company, "field 'mLlCourierCompany'", LinearLayout.class);
    target.mTvCourierNumber = Utils.findRequiredViewAsType(source, R.id.tv_courier_number, "field 'mTvCourierNumber'", TextView.class);
    target.mLlCourierNumber = Utils.findRequiredViewAsType(source, R.id.ll_courier_number, "field 'mLlCourierNumber'", LinearLayout.class);
    target.mLlConversionCode = Utils.findRequiredViewAsType(source, R.id.ll_conversion_code, "field 'mLlConversionCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordDetailActivity target = this.target;
    // A second unbind fails here instead of touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer holds views after
    // unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsNum = null;
    target.mTvStoreName = null;
    target.mTvStoreAddress = null;
    target.mTvPhone = null;
    target.mLlGoodsInfo = null;
    target.mTvTransferMoney = null;
    target.mTvConversionCode = null;
    target.mTvTransferTime = null;
    target.mTvReceiver = null;
    target.mTvOpeningBank = null;
    target.mTvMobile = null;
    target.mTvIdCard = null;
    target.mLlTransferInfo = null;
    target.mTvOrderNo = null;
    target.mTvOrderStatus = null;
    target.mTvCourierCompany = null;
    target.mLlCourierCompany = null;
    target.mTvCourierNumber = null;
    target.mLlCourierNumber = null;
    target.mLlConversionCode = null;

    // Drops the anonymous listener, which holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
