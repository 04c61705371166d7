/*
 * Connects MineFragment's annotated fields to views found under the given root view, and routes
 * taps on nine of those views to onViewClicked. Each clickable view is also kept in a private
 * field of its own. unbind nulls all sixteen fragment fields and then removes the nine click
 * listeners, after which the binding cannot be used again.
 */
package com.fennoria.bianld.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment stays referenced until unbind. A null value here means the bindings have already
   * been cleared.
   */
  private MineFragment target;

  /**
   * The binding keeps its own references to the clickable views, so unbind can still remove their
   * listeners after it has nulled the fragment's fields.
   */
  private View ivHeadImgView;

  private View llNoLoginView;

  private View tvTransferRecordView;

  private View tvMyPublishView;

  private View tvMyBillView;

  private View tvJoinUsView;

  private View tvAboutUsView;

  private View tvLogoutView;

  private View tvMinePrivilegeView;

  /**
   * Each "required" lookup fails with an exception naming the field or method given in its
   * description string when the id is not in the layout. The fragment's layout must therefore
   * contain every id used below.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up a view by id in source and casts it, for fields that have no click handler.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", AutoSwipeRefreshView.class);
    View view;
    // Clickable views are looked up once with Utils.findRequiredView, then cast with Utils.castView, so one lookup serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mIvHeadImg' and method 'onViewClicked'");
    target.mIvHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    ivHeadImgView = view;
    // The debouncing listener filters out rapid repeat taps before doClick runs. Every clickable
    // view passes the view it was given straight to onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'mLlNoLogin' and method 'onViewClicked'");
    target.mLlNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'mLlNoLogin'", LinearLayout.class);
    llNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so the single typed lookup is enough.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_record, "field 'mTvTransferRecord' and method 'onViewClicked'");
    target.mTvTransferRecord = Utils.castView(view, R.id.tv_transfer_record, "field 'mTvTransferRecord'", TextView.class);
    tvTransferRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_publish, "field 'mTvMyPublish' and method 'onViewClicked'");
    target.mTvMyPublish = Utils.castView(view, R.id.tv_my_publish, "field 'mTvMyPublish'", TextView.class);
    tvMyPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bill, "field 'mTvMyBill' and method 'onViewClicked'");
    target.mTvMyBill = Utils.castView(view, R.id.tv_my_bill, "field 'mTvMyBill'", TextView.class);
    tvMyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_us, "field 'mTvJoinUs' and method 'onViewClicked'");
    target.mTvJoinUs = Utils.castView(view, R.id.tv_join_us, "field 'mTvJoinUs'", TextView.class);
    tvJoinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
    target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", SuperTextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_privilege, "field 'mTvMinePrivilege' and method 'onViewClicked'");
    target.mTvMinePrivilege = Utils.castView(view, R.id.tv_mine_privilege, "field 'mTvMinePrivilege'", TextView.class);
    tvMinePrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining privilege, member, surplus-time and logged-in container views are display-only
    // and need no listener.
    target.mTvApplyPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_apply_privilege, "field 'mTvApplyPrivilege'", TextView.class);
    target.mTvMemeber = Utils.findRequiredViewAsType(source, R.id.tv_memeber, "field 'mTvMemeber'", TextView.class);
    target.mTvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'mTvSurplusTime'", SuperTextView.class);
    target.mClLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'mClLogin'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even an unbind that fails partway through cannot
    // be run again.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment
    // instance itself lives on.
    target.mSrlRefresh = null;
    target.mIvHeadImg = null;
    target.mLlNoLogin = null;
    target.mTvMobile = null;
    target.mLlTop = null;
    target.mTvTransferRecord = null;
    target.mTvMyPublish = null;
    target.mTvMyBill = null;
    target.mTvJoinUs = null;
    target.mTvAboutUs = null;
    target.mTvLogout = null;
    target.mTvMinePrivilege = null;
    target.mTvApplyPrivilege = null;
    target.mTvMemeber = null;
    target.mTvSurplusTime = null;
    target.mClLogin = null;

    // Each anonymous listener captures the fragment, so it is removed from its view here. Without
    // this step, a view that outlived the binding would still hold the fragment and still call
    // onViewClicked.
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    llNoLoginView.setOnClickListener(null);
    llNoLoginView = null;
    tvTransferRecordView.setOnClickListener(null);
    tvTransferRecordView = null;
    tvMyPublishView.setOnClickListener(null);
    tvMyPublishView = null;
    tvMyBillView.setOnClickListener(null);
    tvMyBillView = null;
    tvJoinUsView.setOnClickListener(null);
    tvJoinUsView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvMinePrivilegeView.setOnClickListener(null);
    tvMinePrivilegeView = null;
  }
}
