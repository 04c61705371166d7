/*
 * Binds the fragment's views from an inflated layout into its fields, sends clicks on the search
 * icon to the fragment's handler, and undoes all of it on unbind. The constructor looks up each
 * view by id in the source view. If a required view is missing or has the wrong type, it fails
 * with an error that names the field. Each binding may be unbound only once, because unbind clears
 * the target reference first and a second call then throws.
 */
package com.fennoria.bianld.found.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;

public class FoundFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private FoundFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the fragment's own mIvSearch
   * field has been set to null.
   */
  private View mIvSearchView;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRvLabel'", RecyclerView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", AutoSwipeRefreshView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    mIvSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLabel = null;
    target.mRvGoods = null;
    target.mSrlRefresh = null;
    target.mIvSearch = null;
    target.mEtSearch = null;

    // Removing the listener drops the anonymous class that captured the fragment, so the icon view
    // no longer keeps the fragment reachable.
    mIvSearchView.setOnClickListener(null);
    mIvSearchView = null;
  }
}
