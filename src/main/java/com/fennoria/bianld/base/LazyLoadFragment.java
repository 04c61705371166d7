/*
 * Fragment base that holds off its first data load until its view has been built and it has been
 * reported visible, whichever of the two happens last. setUserVisibleHint and onCreateView each
 * raise one flag and then call isCanLoadData, which runs initData once both flags are set and then
 * clears them. onCreate builds the presenter, onDestroyView disposes it and unbinds the views, and
 * onDestroy detaches it. Loading calls are passed on to the host only when it is a BaseActivity.
 */
package com.fennoria.bianld.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 懒加载fragment
 */

public abstract class LazyLoadFragment<T extends IBasePresenter> extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, IBaseView {
    protected View mView;
    protected T mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Set at the end of each onCreateView and cleared after a load, so later visibility changes do
     * nothing until the view is built again.
     */
    private boolean mIsInitView = false;
    private boolean mIsVisible = false;
    private Integer mInitNetworkRequestCount;
    private AlertDialog mDialog;
    protected Unbinder unbinder;
    /**
     * Null until setInitNetworkRequestCount runs; every call to it resets the counter to 1.
     */
    protected AtomicInteger mAtomicInteger;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: if the hint arrives before the view exists, mIsInitView is still false, so
        // onCreateView performs the load; if the view was built while hidden, this call performs
        // it.
        if (isVisibleToUser) {
            mIsVisible = true;
            isCanLoadData();
        } else {
            mIsVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        // Keeps the first inflated view when the view is recreated, so binding and initView run
        // again on the same view objects.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView(mView);
        mIsInitView = true;
        isCanLoadData();
        return mView;
    }

    private void isCanLoadData() {
        // Both flags are cleared together, so initData runs once per view build.
        if (mIsInitView && mIsVisible) {
            initData();
            mIsInitView = false;
            mIsVisible = false;
        }
    }

    protected abstract T createPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        // The presenter is null when createPresenter returned null; it is disposed at every view
        // teardown but detached only in onDestroy.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context provideContext() {
        return mContext;
    }

    @Override
    public void showLoading() {
        // Any other host gets no loading indicator.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissLoading();
        }
    }

    @Override
    public void requestFail(String error) {
        // Only hides the loading indicator; the error text is not shown.
        dismissLoading();
    }

    /**
     * 设置初始化请求的数量
     */
    protected void setInitNetworkRequestCount(int count) {
        this.mInitNetworkRequestCount = count;
        mAtomicInteger = new AtomicInteger(1);
    }
}
