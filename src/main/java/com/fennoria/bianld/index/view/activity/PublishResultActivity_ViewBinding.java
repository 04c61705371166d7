/*
 * Looks up the views that PublishResultActivity uses and assigns them to its fields. The back
 * arrow and the two action buttons get debouncing listeners that call onViewClicked. The
 * one-argument constructor searches from the window's decor view, and the two-argument one does
 * the lookups. Missing ids or wrong view types throw during construction. unbind clears the
 * target's fields and the three listeners, and it may run only once.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class PublishResultActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private PublishResultActivity target;

    /**
     * Holds the three clickable views so their listeners can be removed in unbind.
     */
    private View view2131296451;
    private View view2131296742;
    private View view2131296788;

    @UiThread
    public PublishResultActivity_ViewBinding(PublishResultActivity target) {
        // The content view must be set before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishResultActivity_ViewBinding(final PublishResultActivity target, View source) {
        this.target = target;

        View view;
        // The same view object serves as the field, the stored reference and the listener host.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
        // Both action buttons must be SuperTextView in the layout; any other type makes the cast
        // throw.
        view = Utils.findRequiredView(source, R.id.tv_my_publish, "field 'mTvMyPublish' and method 'onViewClicked'");
        target.mTvMyPublish = Utils.castView(view, R.id.tv_my_publish, "field 'mTvMyPublish'", SuperTextView.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the other two clickable views, this one goes to onViewClicked, which branches on
        // view id.
        view = Utils.findRequiredView(source, R.id.tv_to_see, "field 'mTvToSee' and method 'onViewClicked'");
        target.mTvToSee = Utils.castView(view, R.id.tv_to_see, "field 'mTvToSee'", SuperTextView.class);
        view2131296788 = view;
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
        PublishResultActivity target = this.target;
        // This guard makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mTlToolbar = null;
        target.mTvMyPublish = null;
        target.mTvToSee = null;

        // Each listener captures the activity, so removing it breaks the link from the view back
        // to the finished screen.
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
    }
}
