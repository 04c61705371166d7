/*
 * Binds the bank card screen's views to BankCardAuthActivity's fields with ButterKnife and sends
 * clicks on four of them to the activity's onViewClicked. The constructor looks up each view by id
 * under a root view and assigns the typed field. For each clickable view it also keeps the view in
 * a private field and attaches a debounced listener. unbind reverses this: it clears every
 * activity field it set, then detaches and drops the four listeners, and it can run only once per
 * binding.
 */
package com.fennoria.bianld.auth.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

/**
 * Holds the activity and the four clickable views so unbind can detach exactly the listeners that
 * were attached here.
 */
public class BankCardAuthActivity_ViewBinding implements Unbinder {
  private BankCardAuthActivity target;

  private View ivBackView;

  private View tvBankOfDepositView;

  private View tvSendMobileCodeView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public BankCardAuthActivity_ViewBinding(BankCardAuthActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAuthActivity_ViewBinding(final BankCardAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap reaches onViewClicked once; all four
    // listeners forward to the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvBankCardIdentityInformation = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_identity_information, "field 'mTvBankCardIdentityInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_of_deposit, "field 'mTvBankOfDeposit' and method 'onViewClicked'");
    target.mTvBankOfDeposit = Utils.castView(view, R.id.tv_bank_of_deposit, "field 'mTvBankOfDeposit'", TextView.class);
    tvBankOfDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBankCardCode = Utils.findRequiredViewAsType(source, R.id.et_bank_card_code, "field 'mEtBankCardCode'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'mEtMobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_mobile_code, "field 'mTvSendMobileCode' and method 'onViewClicked'");
    target.mTvSendMobileCode = Utils.castView(view, R.id.tv_send_mobile_code, "field 'mTvSendMobileCode'", TextView.class);
    tvSendMobileCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    // The submit view is cast to SuperTextView, so the layout must declare that type at tv_submit
    // or castView throws.
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLlBankAuth = Utils.findRequiredViewAsType(source, R.id.ll_bank_auth, "field 'mLlBankAuth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first means a second call hits the check below and throws instead of
    // clearing the fields again.
    BankCardAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvBankCardIdentityInformation = null;
    target.mTvBankOfDeposit = null;
    target.mEtBankCardCode = null;
    target.mEtMobile = null;
    target.mEtMobileCode = null;
    target.mTvSendMobileCode = null;
    target.mTvSubmit = null;
    target.mTvTip = null;
    target.mLlBankAuth = null;

    // The anonymous listeners capture target, so removing them from the views stops these views
    // from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBankOfDepositView.setOnClickListener(null);
    tvBankOfDepositView = null;
    tvSendMobileCodeView.setOnClickListener(null);
    tvSendMobileCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
