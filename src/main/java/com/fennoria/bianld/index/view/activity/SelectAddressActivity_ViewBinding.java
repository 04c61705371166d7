/*
 * Connects SelectAddressActivity's annotated fields to views found by id under a root view. It
 * sends clicks on both the back button and the refresh text to the single onViewClicked(View),
 * which chooses its action from the view id. Both click listeners ignore rapid repeated taps.
 * unbind clears every field and detaches both listeners, and may be called only once per binding.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the binding was already released.
   */
  private SelectAddressActivity target;

  /**
   * The two clickable views are held so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View ivBackView;

  private View tvRefreshView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Resolves every id against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the click method bound to this id, so a missing
    // view is reported for both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell back from refresh by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // Throws if the id is missing or the view is not of the expected type.
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvLocationMessage = Utils.findRequiredViewAsType(source, R.id.tv_location_message, "field 'mTvLocationMessage'", TextView.class);
    // Reuses the local view variable for the second clickable view, after the first was saved in
    // ivBackView.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    tvRefreshView = view;
    // The same debounced dispatch as the back button, into the same activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    target.mClLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'mClLocation'", ConstraintLayout.class);
    target.mRvSearchCity = Utils.findRequiredViewAsType(source, R.id.rv_search_city, "field 'mRvSearchCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvSearch = null;
    target.mEtSearch = null;
    target.mTvLocationMessage = null;
    target.mTvRefresh = null;
    target.mRvProvince = null;
    target.mRvCity = null;
    target.mClLocation = null;
    target.mRvSearchCity = null;

    // The listeners are detached last, through the stored views, since the activity fields no
    // longer point at them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
