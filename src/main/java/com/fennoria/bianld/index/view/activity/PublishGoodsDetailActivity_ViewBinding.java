/*
 * Looks up every view PublishGoodsDetailActivity declares from a root view and assigns it to the
 * activity's fields. The back button and the show-phone button get debouncing click listeners that
 * call onViewClicked. Every lookup throws if the id is absent or the type differs, so the detail
 * layout must contain all of them. unbind reverses the constructor and may run only once.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class PublishGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; null means the bindings have been cleared.
     */
    private PublishGoodsDetailActivity target;

    /**
     * Holds the two clickable views so unbind can detach their listeners.
     */
    private View view2131296451;
    private View view2131296768;

    @UiThread
    public PublishGoodsDetailActivity_ViewBinding(PublishGoodsDetailActivity target) {
        // Searches from the decor view, so the activity's content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishGoodsDetailActivity_ViewBinding(final PublishGoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is fetched once and reused for the field, the listener and the stored
        // reference.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296451 = view;
        // Repeated quick taps are reduced to one call, which keeps back from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
        target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_goods_introduce, "field 'mTvGoodsIntroduce'", TextView.class);
        target.mRvGoodsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_img, "field 'mRvGoodsImg'", RecyclerView.class);
        // The show-phone button shares onViewClicked with the back button, and the handler picks
        // its branch by view id.
        view = Utils.findRequiredView(source, R.id.tv_see_mobile, "field 'mTvSeeMobile' and method 'onViewClicked'");
        target.mTvSeeMobile = Utils.castView(view, R.id.tv_see_mobile, "field 'mTvSeeMobile'", TextView.class);
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three exchange-mode icons get no listener; the activity only changes their
        // visibility.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mIvSinceTheLift = Utils.findRequiredViewAsType(source, R.id.iv_since_the_lift, "field 'mIvSinceTheLift'", ImageView.class);
        target.mIvMailToPay = Utils.findRequiredViewAsType(source, R.id.iv_mail_to_pay, "field 'mIvMailToPay'", ImageView.class);
        target.mIvPersonally = Utils.findRequiredViewAsType(source, R.id.iv_personally, "field 'mIvPersonally'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishGoodsDetailActivity target = this.target;
        // A second unbind fails here rather than nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including views that had no listener.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mTlToolbar = null;
        target.mIvHeadImg = null;
        target.mTvMobile = null;
        target.mTvGoodsPrice = null;
        target.mTvGoodsIntroduce = null;
        target.mRvGoodsImg = null;
        target.mTvSeeMobile = null;
        target.mTvAddress = null;
        target.mIvSinceTheLift = null;
        target.mIvMailToPay = null;
        target.mIvPersonally = null;

        // Removing each listener drops the captured reference to the activity held by the
        // anonymous listener.
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
    }
}
