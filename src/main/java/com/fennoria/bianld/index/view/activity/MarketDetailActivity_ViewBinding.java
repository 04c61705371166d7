/*
 * Connects MarketDetailActivity's annotated fields to views in its layout and routes clicks on the
 * back icon and the register text to onViewClicked. The constructor looks up each view by id in
 * the given root and fails if a view is missing or has the wrong type. Both clickable views are
 * also kept in their own fields so unbind can detach their listeners. unbind nulls every bound
 * field and throws if called a second time.
 */
package com.fennoria.bianld.index.view.activity;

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

public class MarketDetailActivity_ViewBinding implements Unbinder {
  private MarketDetailActivity target;

  private View ivBackView;

  private View tvRegisterView;

  @UiThread
  public MarketDetailActivity_ViewBinding(MarketDetailActivity target) {
    // Searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketDetailActivity_ViewBinding(final MarketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvRequirements = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'mTvRequirements'", TextView.class);
    target.mLlRequirements = Utils.findRequiredViewAsType(source, R.id.ll_requirements, "field 'mLlRequirements'", LinearLayout.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    target.mTvProductAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_product_advantage, "field 'mTvProductAdvantage'", TextView.class);
    target.mLlProductAdvantage = Utils.findRequiredViewAsType(source, R.id.ll_product_advantage, "field 'mLlProductAdvantage'", LinearLayout.class);
    // The same view object is bound to mIvBack and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced clicks go to onViewClicked, which finishes the activity for this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    // The register text is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    // A click here reaches onViewClicked, which opens mLinkUrl in ThirdWebActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvContent = null;
    target.mTvRequirements = null;
    target.mLlRequirements = null;
    target.mTvData = null;
    target.mLlData = null;
    target.mTvProductAdvantage = null;
    target.mLlProductAdvantage = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvRegister = null;
    target.mLlContent = null;

    // Listeners are removed from the saved views because the target's fields have already been set
    // to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
