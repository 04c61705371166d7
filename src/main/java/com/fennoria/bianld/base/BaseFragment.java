package com.fennoria.bianld.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Non-lazy LazyLoadFragment: counted as visible from its creation, so initData runs with its first view. MainActivity
 * shows and hides its tabs and gives them no visibility hints.
 */
public abstract class BaseFragment<T extends IBasePresenter> extends LazyLoadFragment<T> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(true);
    }
}
