/*
 * Binds WriteDeliveryMessageDialog to its layout with ButterKnife. Both EditTexts and both
 * TextViews are looked up from source and written into the dialog's fields, and the cancel and
 * submit views send their clicks to the dialog's onViewClicked. unbind may run only once:
 * afterwards the four fields are null and the two listeners are gone, and a second call throws.
 */
package com.fennoria.bianld.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;

public class WriteDeliveryMessageDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null as its already-unbound flag.
   */
  private WriteDeliveryMessageDialog target;

  /**
   * Held so unbind can clear the cancel listener; view7f09020d does the same for submit.
   */
  private View view7f0901bf;

  private View view7f09020d;

  @UiThread
  public WriteDeliveryMessageDialog_ViewBinding(final WriteDeliveryMessageDialog target,
      View source) {
    this.target = target;

    View view;
    // The edit texts are bound with Utils.findRequiredViewAsType and get no listener, so only the two buttons get a view
    // field for unbind.
    target.mEtDeliveryCompanyName = Utils.findRequiredViewAsType(source, R.id.et_delivery_company_name, "field 'mEtDeliveryCompanyName'", EditText.class);
    target.mEtDeliveryNo = Utils.findRequiredViewAsType(source, R.id.et_delivery_no, "field 'mEtDeliveryNo'", EditText.class);
    // If tv_cancel is missing from source this throws, naming the field and method in its message,
    // so the layout must contain every bound id.
    view = Utils.findRequiredView( source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0901bf = view;
    // Debounced so that a second tap before the listener re-enables itself cannot run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view7f09020d = view;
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
    WriteDeliveryMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the dialog finds null.
    target.mEtDeliveryCompanyName = null;
    target.mEtDeliveryNo = null;
    target.mTvCancel = null;
    target.mTvSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the dialog through target.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
