/*
 * Adds photo taking to BaseActivity. A TakePhoto instance is created on first use with this
 * activity as host and result listener. Every activity result is passed to it before the usual
 * handling.
 */
package com.fennoria.bianld.base;

import android.content.Intent;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;

public abstract class BaseTakePhotoActivity<T extends IBasePresenter> extends BaseActivity<T> implements TakePhoto.TakeResultListener {
    private TakePhoto mTakePhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhotoImpl(this, this);
        }
        return mTakePhoto;
    }
}
