/*
 * View side shared by every contract: context, loading state, request failures.
 */
package com.fennoria.bianld.base;

import android.content.Context;

public interface IBaseView {
    Context provideContext();

    void showLoading();

    void dismissLoading();

    void requestFail(String error);
}
