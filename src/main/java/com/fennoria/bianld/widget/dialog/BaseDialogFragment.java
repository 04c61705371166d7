/*
 * Base for the app's dialogs: a subclass supplies a layout id and an initView hook, and callers
 * chain setters for margin, gravity, animation and outside-cancel before showing it. onCreateView
 * inflates the layout, binds ButterKnife fields and calls initView. onViewCreated then fires the
 * init listener, and onStart sizes and places the window. The binder is released in onDestroyView.
 */
package com.fennoria.bianld.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Map;

/**
 * Dialog base: the options are set before show(), the listeners after it (the view is made later,
 * when the show transaction runs).
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected OnViewClickListener mOnViewClickListener;
    private OnViewInitListener mOnViewInitListener;
    protected View mView;
    private Unbinder mUnbinder;
    private int mMargin;
    private boolean mIsDp;
    private boolean mOutCancel = true;
    private int mAnimStyle;
    private int mGravity = Gravity.CENTER;

    public abstract int setLayoutId();

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the title area and keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        // mOutCancel is read only here, so a setOutCancel call after onCreate has no effect on
        // this instance.
        setCancelable(mOutCancel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(setLayoutId(), container, false);
        // Binding comes before initView so subclasses can use their @BindView fields inside it.
        mUnbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mOnViewInitListener != null) {
            // Hands the root view to the listener after initView has run, so outside code can
            // finish the setup.
            mOnViewInitListener.initSucc(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so size, gravity and animation are applied again each time the
        // dialog becomes visible.
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dp margin is converted with the display density: 20 dp at density 3 is 60 px, so a
        // 1080 px screen gives a window 960 px wide.
        int margin = mIsDp ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mMargin,
                getResources().getDisplayMetrics()) : mMargin;
        lp.width = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        lp.gravity = mGravity;
        // Zero means no animation was chosen, which leaves the window's default.
        if (mAnimStyle != 0) {
            lp.windowAnimations = mAnimStyle;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        // Unbinds once and clears the reference, so a repeated onDestroyView does nothing more.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Closes the dialog; the fragment's view is removed later, so fields can still be read after it.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public BaseDialogFragment show(FragmentManager manager) {
        // The tag is the class's simple name, for example "CommonDialog".
        show(manager, getClass().getSimpleName());
        return this;
    }

    /**
     * Horizontal margin on each side, in dp when isDp.
     */
    public BaseDialogFragment setMargins(int margin, boolean isDp) {
        mMargin = margin;
        mIsDp = isDp;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseDialogFragment setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public BaseDialogFragment setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BaseDialogFragment setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
        return this;
    }

    public BaseDialogFragment setOnViewInitListener(OnViewInitListener onViewInitListener) {
        mOnViewInitListener = onViewInitListener;
        return this;
    }

    public interface OnViewClickListener {
        void onViewClick(int viewId, Map<String, Object> params);
    }

    public interface OnViewInitListener {
        void initSucc(View rootView);
    }
}
