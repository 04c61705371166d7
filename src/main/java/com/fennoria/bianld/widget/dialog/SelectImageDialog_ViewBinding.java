/*
 * Connects a SelectImageDialog to its inflated layout with ButterKnife. The constructor looks up
 * the camera, album and cancel TextViews, stores them in the dialog's fields and sends every click
 * to the dialog's single onViewClicked, which must tell the three apart by view id. unbind
 * reverses this once, clearing the fields and the listeners.
 */
package com.fennoria.bianld.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;

public class SelectImageDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, where the null check turns a second call into an
   * IllegalStateException.
   */
  private SelectImageDialog target;

  /**
   * Kept only so unbind can remove the camera view's listener; the other two view fields do the
   * same for album and cancel.
   */
  private View view7f0901be;

  private View view7f0901b5;

  private View view7f0901bf;

  @UiThread
  public SelectImageDialog_ViewBinding(SelectImageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and this string names the field and
    // method in that error message.
    view = Utils.findRequiredView( source, R.id.tv_camera, "field 'mTvCamera' and method 'onViewClicked'");
    target.mTvCamera = Utils.castView(view, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    view7f0901be = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_album, "field 'mTvAlbum' and method 'onViewClicked'");
    target.mTvAlbum = Utils.castView(view, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0901bf = view;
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
    SelectImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so even if a later step fails the binding already
    // counts as spent.
    this.target = null;

    target.mTvCamera = null;
    target.mTvAlbum = null;
    target.mTvCancel = null;

    // Removing the listeners drops the anonymous classes, which hold the dialog through target and
    // would otherwise keep it reachable from the views.
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
  }
}
