/*
 * Base for presenters. The view is held weakly, so a slow request does not keep a closed screen in
 * memory. Each request's Disposable is collected, so one call cancels them all. After detachView,
 * getView returns null.
 */
package com.fennoria.bianld.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class BasePresenterImpl<V extends IBaseView> implements IBasePresenter {
    private WeakReference<V> mView;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        mView = new WeakReference<>(view);
    }

    protected V getView() {
        return mView.get();
    }

    protected void add(Disposable disposable) {
        mDisposable.add(disposable);
    }

    /**
     * clear(), not dispose(): LazyLoadFragment disposes in onDestroyView and keeps using the presenter.
     */
    @Override
    public void dispose() {
        mDisposable.clear();
    }

    @Override
    public void detachView() {
        mView.clear();
    }
}
