package com.fennoria.bianld.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * Binds the activity's views and click handlers; unbind() releases them so the activity is not
 * held after it is destroyed.
 */
public class FbdStoreDetailActivity_ViewBinding implements Unbinder {
  private FbdStoreDetailActivity target;

  /**
   * The clickable views are kept so unbind() can remove their listeners even after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View tvTransferView;

  private View tvSubmitView;

  @UiThread
  public FbdStoreDetailActivity_ViewBinding(FbdStoreDetailActivity target) {
    // Binding from the decor view covers the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FbdStoreDetailActivity_ViewBinding(final FbdStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views with click handlers are looked up first as plain Views, then cast, so the listener is
    // attached whatever the field type is.
    view = e.a(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = e.c(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Every click is routed to the single onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = e.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = e.b(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = e.b(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mIvGoodsImg = e.b(source, R.id.iv_goods_img, "field 'mIvGoodsImg'", ImageView.class);
    target.mTvGoodsName = e.b(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsIntroduce = e.b(source, R.id.tv_goods_introduce, "field 'mTvGoodsIntroduce'", TextView.class);
    target.mTvGoodsPrice = e.b(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvNoInterest = e.b(source, R.id.tv_no_interest, "field 'mTvNoInterest'", SuperTextView.class);
    target.mTvGoodsType = e.b(source, R.id.tv_goods_type, "field 'mTvGoodsType'", TextView.class);
    view = e.a(source, R.id.tv_transfer, "field 'mTvTransfer' and method 'onViewClicked'");
    target.mTvTransfer = e.c(view, R.id.tv_transfer, "field 'mTvTransfer'", TextView.class);
    tvTransferView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = e.a(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = e.c(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = e.b(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FbdStoreDetailActivity target = this.target;
    // Calling unbind twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind hits the check above.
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

    // Listeners are cleared because each one captures the activity and would otherwise keep it
    // alive through the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
