/*
 * Connects TransferRecordFragment's list and refresh fields to views in its inflated layout and
 * clears them again. The constructor looks up each view by ID and checks its type. unbind nulls
 * both fields and its own target, so calling it a second time throws.
 */
package com.fennoria.bianld.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;

public class TransferRecordFragment_ViewBinding implements Unbinder {
  private TransferRecordFragment target;

  @UiThread
  public TransferRecordFragment_ViewBinding(TransferRecordFragment target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the layout lacks the ID or the view has another
    // type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", AutoSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSrlRefresh = null;
  }
}
