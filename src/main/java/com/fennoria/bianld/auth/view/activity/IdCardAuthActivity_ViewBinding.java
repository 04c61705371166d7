/*
 * Binds the ID-card authentication screen's views to fields of the activity and sends clicks on
 * the back icon, both card-photo images and the submit view to one handler, target.onViewClicked.
 * The constructor looks up each required view under a root view, stores it in the activity and
 * keeps the four clickable views so unbind can detach their listeners. unbind clears the activity
 * fields and those listeners, and it can succeed only once per binding.
 */
package com.fennoria.bianld.auth.view.activity;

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

public class IdCardAuthActivity_ViewBinding implements Unbinder {
    private IdCardAuthActivity target;//持有这个Activity的引用

    private View ivBackView;//iv_back的控件
    private View ivSfzZmView;//iv_sfz_zm的控件
    private View ivSfzFmView;//iv_sfz_fm的控件
    private View tvSubmitView;//tv_submit的控件

    @UiThread
    public IdCardAuthActivity_ViewBinding(IdCardAuthActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdCardAuthActivity_ViewBinding(final IdCardAuthActivity target, View source) {
        this.target = target;

        View view;
        //返回按钮
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        //强转为ImageView,非空
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept here only so unbind can remove this listener later; the other three view fields
        // serve the same purpose.
        ivBackView = view;
        //按钮点击
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //标题
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);

        target.mTlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mTlToolbar'", MyToolbar.class);


        view = Utils.findRequiredView(source, R.id.iv_sfz_zm, "field 'mIvSfzZm' and method 'onViewClicked'");
        target.mIvSfzZm = Utils.castView(view, R.id.iv_sfz_zm, "field 'mIvSfzZm'", ImageView.class);
        ivSfzZmView = view;
        //身份证正面点击
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.iv_sfz_fm, "field 'mIvSfzFm' and method 'onViewClicked'");
        target.mIvSfzFm = Utils.castView(view, R.id.iv_sfz_fm, "field 'mIvSfzFm'", ImageView.class);
        ivSfzFmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                //身份证反面点击
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
        tvSubmitView = view;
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
        IdCardAuthActivity target = this.target;
        // A second unbind call reaches this line and throws, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mTlToolbar = null;
        target.mIvSfzZm = null;
        target.mIvSfzFm = null;
        target.mTvSubmit = null;

        // Only the four clickable views have listeners, so only they are cleared here; the
        // references are then dropped so this binding keeps nothing from the layout.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSfzZmView.setOnClickListener(null);
        ivSfzZmView = null;
        ivSfzFmView.setOnClickListener(null);
        ivSfzFmView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
