/*
 * Connects the views of MyBillsDetailActivity's layout, including both section containers
 * ll_transfer and ll_recharge, to its @BindView fields, and routes the back button to
 * onViewClicked. Every view is looked up as required, so the layout must hold all of them even
 * though only one section is ever filled. unbind undoes every assignment and the click listener,
 * and may run once only.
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

public class MyBillsDetailActivity_ViewBinding implements Unbinder {
  private MyBillsDetailActivity target;

  private View ivBackView;

  @UiThread
  public MyBillsDetailActivity_ViewBinding(MyBillsDetailActivity target) {
    // Searches the activity window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillsDetailActivity_ViewBinding(final MyBillsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up separately from the other views, because its view object is
    // also kept in ivBackView so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores taps that come together, so a double tap calls
    // onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each call finds the view by id and checks its class. A missing id or a widget of another
    // type throws with the field name in the message, which makes layout mismatches show up when
    // the activity starts.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvTradingTime = Utils.findRequiredViewAsType(source, R.id.tv_trading_time, "field 'mTvTradingTime'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvTradingMoney = Utils.findRequiredViewAsType(source, R.id.tv_trading_money, "field 'mTvTradingMoney'", TextView.class);
    target.mTvConversionCode = Utils.findRequiredViewAsType(source, R.id.tv_conversion_code, "field 'mTvConversionCode'", TextView.class);
    target.mTvReceiveAccount = Utils.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'mTvReceiveAccount'", TextView.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
    // Both section containers are bound no matter which bill type will be shown, since initView
    // decides visibility only after binding.
    target.mLlTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'mLlTransfer'", LinearLayout.class);
    target.mTvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'mTvRechargeTime'", TextView.class);
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    target.mLlRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillsDetailActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views it no longer owns.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvTradingTime = null;
    target.mTvGoodsName = null;
    target.mTvGoodsNum = null;
    target.mTvTradingMoney = null;
    target.mTvConversionCode = null;
    target.mTvReceiveAccount = null;
    target.mTvSerialNumber = null;
    target.mLlTransfer = null;
    target.mTvRechargeTime = null;
    target.mTvRechargeMoney = null;
    target.mLlRecharge = null;

    // Clears the listener that still holds the activity through its captured target, then drops
    // the stored view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
