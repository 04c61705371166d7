/*
 * Binds the index fragment's layout to its view fields and click handling, and later releases
 * those bindings. The constructor looks up each view in the inflated source by resource id and
 * stores it in a field of the target fragment. Nine of these views also get a debouncing click
 * listener, and every one forwards to the same target.onViewClicked with the clicked view. This
 * class keeps its own references to those nine views so unbind can detach their listeners. unbind
 * clears the target's fields and listeners and may be called only once per binding.
 */
package com.fennoria.bianld.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.NoticeView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null and uses that null to detect a
   * second unbind.
   */
  private IndexFragment target;

  /**
   * Extra references to the clickable views, kept apart from the target's fields so unbind can
   * still reach them after those fields are nulled.
   */
  private View mIvHeadImgView;
  private View mLlNoLoginView;
  private View mIndexBannerView;
  private View mIvTransferView;
  private View mIvLocalOptimizationView;
  private View mIvReleaseIdleView;
  private View mLlNoticeView;
  private View mTvGiftCardApplyView;
  private View mTvEntityApplyView;

  /**
   * Must run on the UI thread after the layout is inflated, because every lookup needs the view to
   * exist in source.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; if the id is absent or the view has
    // another type it throws, and the quoted text names the field in that error.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", AutoSwipeRefreshView.class);
    View view;
    // The description names both the field and the click method, so a missing view's error points
    // at each use of this id.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mIvHeadImg' and method 'onViewClicked'");
    target.mIvHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'mIvHeadImg'", CircleImageView.class);
    mIvHeadImgView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view reaches this one method, so the handler receives the clicked view
        // as its argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'mLlNoLogin' and method 'onViewClicked'");
    target.mLlNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'mLlNoLogin'", LinearLayout.class);
    mLlNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener are only assigned to the target and need no reference in this
    // class.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_banner, "field 'mIndexBanner' and method 'onViewClicked'");
    target.mIndexBanner = Utils.castView(view, R.id.index_banner, "field 'mIndexBanner'", Banner.class);
    mIndexBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvIndexGoods = Utils.findRequiredViewAsType(source, R.id.rv_index_goods, "field 'mRvIndexGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_transfer, "field 'mIvTransfer' and method 'onViewClicked'");
    target.mIvTransfer = Utils.castView(view, R.id.iv_transfer, "field 'mIvTransfer'", ImageView.class);
    mIvTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_local_optimization, "field 'mIvLocalOptimization' and method 'onViewClicked'");
    target.mIvLocalOptimization = Utils.castView(view, R.id.iv_local_optimization, "field 'mIvLocalOptimization'", ImageView.class);
    mIvLocalOptimizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_idle, "field 'mIvReleaseIdle' and method 'onViewClicked'");
    target.mIvReleaseIdle = Utils.castView(view, R.id.iv_release_idle, "field 'mIvReleaseIdle'", ImageView.class);
    mIvReleaseIdleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notice view itself is display only; clicks are taken on the surrounding mLlNotice
    // container bound next.
    target.mNvNotice = Utils.findRequiredViewAsType(source, R.id.nv_notice, "field 'mNvNotice'", NoticeView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    mLlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGiftCardGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_goods_img, "field 'mIvGiftCardGoodsImg'", CircleImageView.class);
    target.mTvGiftCardGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_goods_name, "field 'mTvGiftCardGoodsName'", TextView.class);
    target.mTvGiftCardGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_goods_introduce, "field 'mTvGiftCardGoodsIntroduce'", TextView.class);
    target.mTvGiftCardGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_goods_price, "field 'mTvGiftCardGoodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_card_apply, "field 'mTvGiftCardApply' and method 'onViewClicked'");
    target.mTvGiftCardApply = Utils.castView(view, R.id.tv_gift_card_apply, "field 'mTvGiftCardApply'", TextView.class);
    mTvGiftCardApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvEntityGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_entity_goods_img, "field 'mIvEntityGoodsImg'", CircleImageView.class);
    target.mTvEntityGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_entity_goods_name, "field 'mTvEntityGoodsName'", TextView.class);
    target.mTvEntityGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_entity_goods_introduce, "field 'mTvEntityGoodsIntroduce'", TextView.class);
    target.mTvEntityGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_entity_goods_price, "field 'mTvEntityGoodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_entity_apply, "field 'mTvEntityApply' and method 'onViewClicked'");
    target.mTvEntityApply = Utils.castView(view, R.id.tv_entity_apply, "field 'mTvEntityApply'", TextView.class);
    mTvEntityApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'mLlTransfer'", LinearLayout.class);
    target.mIvNewNoticeTip = Utils.findRequiredViewAsType(source, R.id.iv_new_notice_tip, "field 'mIvNewNoticeTip'", ImageView.class);
    target.mLlMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
  }

  /**
   * Clears everything the constructor set up so the fragment does not keep views after its view is
   * destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call finds target already null and throws instead of failing on the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    target.mSrlRefresh = null;
    target.mIvHeadImg = null;
    target.mLlNoLogin = null;
    target.mTvMobile = null;
    target.mIndexBanner = null;
    target.mRvIndexGoods = null;
    target.mIvTransfer = null;
    target.mIvLocalOptimization = null;
    target.mIvReleaseIdle = null;
    target.mNvNotice = null;
    target.mLlNotice = null;
    target.mIvGiftCardGoodsImg = null;
    target.mTvGiftCardGoodsName = null;
    target.mTvGiftCardGoodsIntroduce = null;
    target.mTvGiftCardGoodsPrice = null;
    target.mTvGiftCardApply = null;
    target.mIvEntityGoodsImg = null;
    target.mTvEntityGoodsName = null;
    target.mTvEntityGoodsIntroduce = null;
    target.mTvEntityGoodsPrice = null;
    target.mTvEntityApply = null;
    target.mLlTransfer = null;
    target.mIvNewNoticeTip = null;
    target.mLlMarket = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer keep the fragment reachable.
    mIvHeadImgView.setOnClickListener(null);
    mIvHeadImgView = null;
    mLlNoLoginView.setOnClickListener(null);
    mLlNoLoginView = null;
    mIndexBannerView.setOnClickListener(null);
    mIndexBannerView = null;
    mIvTransferView.setOnClickListener(null);
    mIvTransferView = null;
    mIvLocalOptimizationView.setOnClickListener(null);
    mIvLocalOptimizationView = null;
    mIvReleaseIdleView.setOnClickListener(null);
    mIvReleaseIdleView = null;
    mLlNoticeView.setOnClickListener(null);
    mLlNoticeView = null;
    mTvGiftCardApplyView.setOnClickListener(null);
    mTvGiftCardApplyView = null;
    mTvEntityApplyView.setOnClickListener(null);
    mTvEntityApplyView = null;
  }
}
