/*
 * Binds the views of AddressAuthActivity's layout into its fields and routes taps on the back,
 * address, down-arrow and submit views to onViewClicked. The constructor looks each view up under
 * the given root and fails if a required view is missing or has the wrong type. unbind reverses
 * this: it nulls the activity's fields and detaches the four click listeners. unbind works once,
 * and a second call throws IllegalStateException.
 */
package com.fennoria.bianld.auth.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class AddressAuthActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private AddressAuthActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; each field is named after the
   * view's id.
   */
  private View ivBackView;

  private View ivAddressView;

  private View ivDownView;

  private View tvSubmitView;

  @UiThread
  public AddressAuthActivity_ViewBinding(AddressAuthActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAuthActivity_ViewBinding(final AddressAuthActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView is called for views that have a click handler, and Utils.findRequiredViewAsType for plain fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTvContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onViewClicked'");
    target.mIvAddress = Utils.castView(view, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    ivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onViewClicked'");
    target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'mLlRelation'", LinearLayout.class);
    // This layout is the anchor the relation popup is shown at.
    target.mLlAddressAuth = Utils.findRequiredViewAsType(source, R.id.ll_address_auth, "field 'mLlAddressAuth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAuthActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so any later call trips the guard above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvContacts = null;
    target.mIvAddress = null;
    target.mTvRelation = null;
    target.mIvDown = null;
    target.mTvSubmit = null;
    target.mLlRelation = null;
    target.mLlAddressAuth = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
