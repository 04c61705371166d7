/*
 * Common base for screens. onCreate registers the activity with AppManager, sets the layout, binds
 * views and creates the presenter, then calls initView and initData in that order, so both can use
 * bound views and the presenter. onDestroy undoes this in reverse order. The class also implements
 * the view side of every contract, using a loading dialog that is built on first use.
 */
package com.fennoria.bianld.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennoria.bianld.utils.AppManager;

public abstract class BaseActivity<T extends IBasePresenter> extends FragmentActivity implements IBaseView {
    protected Context mContext;
    protected T mPresenter;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        // The layout must be in place before ButterKnife.bind, which looks views up in it.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // mContext is set first, so a presenter created here can already reach provideContext.
        mPresenter = createPresenter();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        // The dialog is hidden before teardown so it does not outlive the activity's window.
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            // Pending requests are cancelled before the view is dropped, so their callbacks do not
            // run against a view that getView would return as null.
            mPresenter.dispose();
            mPresenter.detachView();
        }
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public Context provideContext() {
        return mContext;
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            // Not cancelable, so Back cannot hide it while a request is still running.
            mLoadingDialog.setCancelable(false);
        }
        // Skipped when the activity is finishing, where its window may no longer be usable, and
        // when the dialog is already up.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Only hides the loading dialog: MySubscribe and ErrorBroadcastReceiver show the message.
     */
    @Override
    public void requestFail(String error) {
        dismissLoading();
    }
}
