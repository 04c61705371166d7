/*
 * Binds LocalOptimizationActivity's twelve annotated views by looking up their ids under a source
 * view, and routes clicks on the back icon and the open-location text to onViewClicked. The
 * constructor assigns each field in turn, and unbind() nulls all of them and detaches the two
 * listeners; unbind may run only once.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.AutoSwipeRefreshView;
import com.fennoria.bianld.widget.MyToolbar;

public class LocalOptimizationActivity_ViewBinding implements Unbinder {
  private LocalOptimizationActivity target;

  /**
   * Holds the iv_back view so unbind() can detach its click listener.
   */
  private View view2131296451;

  /**
   * Holds the tv_open_location view so unbind() can detach its click listener.
   */
  private View view2131296747;

  @UiThread
  public LocalOptimizationActivity_ViewBinding(LocalOptimizationActivity target) {
    // With no source given, ids are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalOptimizationActivity_ViewBinding(final LocalOptimizationActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field type, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296451 = view;
    // The debouncing listener drops an immediate repeat click, so a double tap on back calls
    // finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and type-checked in one step; a missing id or a wrong
    // type fails at once with a message naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_open_location, "field 'mTvOpenLocation' and method 'onViewClicked'");
    target.mTvOpenLocation = Utils.castView(view, R.id.tv_open_location, "field 'mTvOpenLocation'", TextView.class);
    view2131296747 = view;
    // Clicks on tv_open_location reach the same onViewClicked method, which tells the two views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLocationFail = Utils.findRequiredViewAsType(source, R.id.ll_location_fail, "field 'mLlLocationFail'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mLlLocationSucc = Utils.findRequiredViewAsType(source, R.id.ll_location_succ, "field 'mLlLocationSucc'", LinearLayout.class);
    target.mIvLocationImg = Utils.findRequiredViewAsType(source, R.id.iv_location_img, "field 'mIvLocationImg'", ImageView.class);
    target.mTvLocationMessage = Utils.findRequiredViewAsType(source, R.id.tv_location_message, "field 'mTvLocationMessage'", TextView.class);
    // The refresh layout must be the custom AutoSwipeRefreshView type, or binding fails here.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", AutoSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalOptimizationActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTlToolbar = null;
    target.mTvOpenLocation = null;
    target.mLlLocationFail = null;
    target.mEtSearch = null;
    target.mRvGoods = null;
    target.mLlLocationSucc = null;
    target.mIvLocationImg = null;
    target.mTvLocationMessage = null;
    target.mSrlRefresh = null;

    // Detaching both listeners drops the views' references back to the activity.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
