/*
 * Looks up the views that PublishGoodsActivity uses from a root view, stores each one in the
 * activity's fields, and attaches click listeners to four of them. All four listeners call the
 * activity's single onViewClicked method. The two-argument constructor does all the lookups, and
 * the one-argument constructor just supplies the window's decor view as the root. Each lookup
 * throws if its id is missing or the view has the wrong type, so the layout must contain every id
 * listed. Call unbind once to clear what the constructor set; a second call throws.
 */
package com.fennoria.bianld.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fennoria.bianld.R;
import com.fennoria.bianld.widget.MyToolbar;

public class PublishGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind runs; null means the bindings have already been cleared.
     */
    private PublishGoodsActivity target;

    /**
     * Holds the four clickable views (back, classify row, location, submit) so unbind can remove
     * their listeners without searching the hierarchy again.
     */
    private View view2131296451;
    private View view2131296498;
    private View view2131296732;
    private View view2131296781;

    @UiThread
    public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
        // The activity's content view must already be set, because the whole window hierarchy is
        // searched from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
        this.target = target;

        View view;
        // This uses findRequiredView rather than the typed lookup because the same view object is
        // needed for the field, the listener and the stored reference; the description string
        // appears only in the exception message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296451 = view;
        // The debouncing listener ignores a click that arrives too soon after the previous one, so
        // a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views go to this one handler, so the activity has to tell
                // them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Views without listeners only need a typed lookup, and no reference is stored because
        // unbind has nothing to detach from them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);
        target.mEtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'mEtGoodsPrice'", EditText.class);
        target.mTvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'mTvGoodsClassify'", TextView.class);
        // The classify row gets the same field, stored-reference and listener treatment as the
        // back button.
        view = Utils.findRequiredView(source, R.id.ll_goods_classify, "field 'mLlGoodsClassify' and method 'onViewClicked'");
        target.mLlGoodsClassify = Utils.castView(view, R.id.ll_goods_classify, "field 'mLlGoodsClassify'", LinearLayout.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
        target.mTvDescribeNumOfWords = Utils.findRequiredViewAsType(source, R.id.tv_describe_num_of_words, "field 'mTvDescribeNumOfWords'", TextView.class);
        target.mRvGoodsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_img, "field 'mRvGoodsImg'", RecyclerView.class);
        target.mTvMaxImgsTip = Utils.findRequiredViewAsType(source, R.id.tv_max_imgs_tip, "field 'mTvMaxImgsTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit view must really be a SuperTextView; a plain TextView at this id would fail
        // the cast and throw.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three exchange-mode checkboxes get no listener, so their checked state stays with
        // the widgets.
        target.mCbSinceTheLift = Utils.findRequiredViewAsType(source, R.id.cb_since_the_lift, "field 'mCbSinceTheLift'", CheckBox.class);
        target.mCbPersonally = Utils.findRequiredViewAsType(source, R.id.cb_personally, "field 'mCbPersonally'", CheckBox.class);
        target.mCbMailToPay = Utils.findRequiredViewAsType(source, R.id.cb_mail_to_pay, "field 'mCbMailToPay'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishGoodsActivity target = this.target;
        // This guard makes unbind single-use, so a repeated call fails at once instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // Nulling every field leaves the activity holding no references to views from this
        // hierarchy.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mTlToolbar = null;
        target.mEtGoodsPrice = null;
        target.mTvGoodsClassify = null;
        target.mLlGoodsClassify = null;
        target.mEtMobile = null;
        target.mEtTitle = null;
        target.mEtDescribe = null;
        target.mTvDescribeNumOfWords = null;
        target.mRvGoodsImg = null;
        target.mTvMaxImgsTip = null;
        target.mTvLocation = null;
        target.mTvSubmit = null;
        target.mCbSinceTheLift = null;
        target.mCbPersonally = null;
        target.mCbMailToPay = null;

        // Each anonymous listener captures the target, so removing it breaks the path from the
        // view back to the activity.
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
