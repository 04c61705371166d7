/*
 * Connects the views of MyBillsActivity's layout to its @BindView fields, and its back button to
 * onViewClicked. A binding is made against a view tree, and unbind later clears every field it
 * set.
 */
package com.fennoria.bianld.mine.view.activity;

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
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.MyToolbar;

public class MyBillsActivity_ViewBinding implements Unbinder {
  private MyBillsActivity target;

  private View ivBackView;

  @UiThread
  public MyBillsActivity_ViewBinding(MyBillsActivity target) {
    // With only the activity given, its window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillsActivity_ViewBinding(final MyBillsActivity target, View source) {
    this.target = target;

    View view;
    // Uses a required lookup, so a missing iv_back fails at once with a message naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated taps that arrive together, and then forwards to the
    // activity's onViewClicked, which finishes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup both finds and casts the view, so a wrong id or widget type fails here and not
    // later in the activity.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    target.mTvTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'mTvTransferMoney'", TextView.class);
    target.mRvBills = Utils.findRequiredViewAsType(source, R.id.rv_bills, "field 'mRvBills'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", AutoSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillsActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvBalance = null;
    target.mTvRechargeMoney = null;
    target.mTvTransferMoney = null;
    target.mRvBills = null;
    target.mSrlRefresh = null;

    // Removes the click listener so the back view no longer calls into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
