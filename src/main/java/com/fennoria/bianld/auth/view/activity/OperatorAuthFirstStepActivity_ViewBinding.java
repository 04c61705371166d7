/*
 * Binds the views of OperatorAuthFirstStepActivity under a root view into its fields. It also
 * routes clicks on the back icon and the submit button to the activity's onViewClicked. All
 * binding happens in the constructor. unbind clears the fields, detaches both listeners, and
 * throws IllegalStateException if called a second time.
 */
package com.fennoria.bianld.auth.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class OperatorAuthFirstStepActivity_ViewBinding implements Unbinder {
  private OperatorAuthFirstStepActivity target;

  /**
   * Held so unbind can remove the back icon's listener; tvSubmitView serves the submit button the
   * same way.
   */
  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public OperatorAuthFirstStepActivity_ViewBinding(OperatorAuthFirstStepActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorAuthFirstStepActivity_ViewBinding(final OperatorAuthFirstStepActivity target,
      View source) {
    this.target = target;

    View view;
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
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", EditText.class);
    target.mEtServicePwd = Utils.findRequiredViewAsType(source, R.id.et_service_pwd, "field 'mEtServicePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    // castView checks that the found view is a SuperTextView and fails with the quoted field text
    // otherwise.
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
    tvSubmitView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, so both bound
    // views share one handler that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorAuthFirstStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvMobile = null;
    target.mEtServicePwd = null;
    target.mTvSubmit = null;
    target.mTvTip = null;

    // Detaching the listeners releases the activity they capture.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
