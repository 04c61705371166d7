/*
 * Looks up the views of MinePrivilegeActivity under a root view and stores them in the activity's
 * fields. It also routes clicks on the back icon and the submit text to the activity's
 * onViewClicked. The constructor does all the binding at once. unbind then clears the fields and
 * detaches both listeners, and it may run only once per instance, because a second call throws
 * IllegalStateException.
 */
package com.fennoria.bianld.auth.view.activity;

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
import com.fennoria.bianld.widget.MyToolbar;

public class MinePrivilegeActivity_ViewBinding implements Unbinder {
  private MinePrivilegeActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back icon; tvSubmitView below does the
   * same for the submit text.
   */
  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public MinePrivilegeActivity_ViewBinding(MinePrivilegeActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePrivilegeActivity_ViewBinding(final MinePrivilegeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvPrivilegeStatus = Utils.findRequiredViewAsType(source, R.id.tv_privilege_status, "field 'mTvPrivilegeStatus'", TextView.class);
    target.mRvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'mRvPrivilege'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePrivilegeActivity target = this.target;
    // target is set to null before the fields are cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mIvIcon = null;
    target.mTvPrivilegeStatus = null;
    target.mRvPrivilege = null;
    target.mTvSubmit = null;
    target.mTvAgreement = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
