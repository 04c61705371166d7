/*
 * Lifecycle hooks that BaseActivity calls on its presenter when destroyed.
 */
package com.fennoria.bianld.base;

public interface IBasePresenter {
    void dispose();

    void detachView();
}
