/*
 * Connects ConfirmIdCardActivity's @BindView fields and its @OnClick method to the inflated layout
 * through ButterKnife. The constructor resolves thirteen views under a root view. Nine are only
 * assigned to fields. The back icon, the two retry links and submit are also kept here and given
 * debounced listeners that call onViewClicked with the clicked view. unbind nulls the thirteen
 * fields, removes those four listeners and marks the binding as cleared, so a second unbind
 * throws.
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

public class ConfirmIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first by unbind; its null state is what marks the binding as already cleared.
   */
  private ConfirmIdCardActivity target;

  private View ivBackView;

  private View tvSfzZmRetryView;

  private View tvSfzFmRetryView;

  private View tvSubmitView;

  /**
   * Resolving from the decor view means setContentView must already have run; a missing id throws
   * at the first failing lookup rather than leaving a null field.
   */
  @UiThread
  public ConfirmIdCardActivity_ViewBinding(ConfirmIdCardActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmIdCardActivity_ViewBinding(final ConfirmIdCardActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so the same View can be kept for
    // unbind and also typed for the field; the description names both the field and the method,
    // and it is used for the error message only.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each listener captures target and passes the clicked view on, so the switch on the id in
    // onViewClicked decides what happens; debouncing drops taps that arrive before the previous
    // click has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_sfz_zm_retry, "field 'mTvSfzZmRetry' and method 'onViewClicked'");
    target.mTvSfzZmRetry = Utils.castView(view, R.id.tv_sfz_zm_retry, "field 'mTvSfzZmRetry'", TextView.class);
    tvSfzZmRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // mEtName must be an EditText to match the activity's editable name field; any other type at
    // et_name makes the typed lookup throw.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvSexAndNation = Utils.findRequiredViewAsType(source, R.id.tv_sex_and_nation, "field 'mTvSexAndNation'", TextView.class);
    target.mTvSfzZmDetailMessage = Utils.findRequiredViewAsType(source, R.id.tv_sfz_zm_detail_message, "field 'mTvSfzZmDetailMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sfz_fm_retry, "field 'mTvSfzFmRetry' and method 'onViewClicked'");
    target.mTvSfzFmRetry = Utils.castView(view, R.id.tv_sfz_fm_retry, "field 'mTvSfzFmRetry'", TextView.class);
    tvSfzFmRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSfzFmDetailMessage = Utils.findRequiredViewAsType(source, R.id.tv_sfz_fm_detail_message, "field 'mTvSfzFmDetailMessage'", TextView.class);
    target.mEtNowAddress = Utils.findRequiredViewAsType(source, R.id.et_now_address, "field 'mEtNowAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvSfzZmRetry = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvSexAndNation = null;
    target.mTvSfzZmDetailMessage = null;
    target.mTvSfzFmRetry = null;
    target.mTvSfzFmDetailMessage = null;
    target.mEtNowAddress = null;
    target.mTvSubmit = null;

    // The listeners are detached after the fields are cleared; this drops the last references from
    // these views to the activity that run through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSfzZmRetryView.setOnClickListener(null);
    tvSfzZmRetryView = null;
    tvSfzFmRetryView.setOnClickListener(null);
    tvSfzFmRetryView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
