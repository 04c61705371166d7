/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks on the publish
 * checkbox to onViewClicked. The constructor looks up each view by id, failing if one is missing
 * or has the wrong type. unbind clears the fields and the click listener and must be called only
 * once.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View cbIssueView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mFlMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'mFlMain'", FrameLayout.class);
    target.mRbIndex = Utils.findRequiredViewAsType(source, R.id.rb_index, "field 'mRbIndex'", RadioButton.class);
    target.mRbStore = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'mRbStore'", RadioButton.class);
    target.mRbFound = Utils.findRequiredViewAsType(source, R.id.rb_found, "field 'mRbFound'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mRgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'mRgBottom'", RadioGroup.class);
    // The checkbox is kept in cbIssueView so unbind can remove its listener after the target's
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.cb_issue, "field 'mCbIssue' and method 'onViewClicked'");
    target.mCbIssue = Utils.castView(view, R.id.cb_issue, "field 'mCbIssue'", CheckBox.class);
    cbIssueView = view;
    // The debouncing listener forwards a click to onViewClicked; rapid repeated clicks are
    // collapsed.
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
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMain = null;
    target.mRbIndex = null;
    target.mRbStore = null;
    target.mRbFound = null;
    target.mRbMine = null;
    target.mRgBottom = null;
    target.mCbIssue = null;

    cbIssueView.setOnClickListener(null);
    cbIssueView = null;
  }
}
