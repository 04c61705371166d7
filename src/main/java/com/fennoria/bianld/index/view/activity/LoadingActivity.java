/*
 * Acts as a splash screen: it reads and clears a first-open flag, requests the storage
 * permissions, and once the request answers it waits two seconds. It then opens BannerActivity on
 * the first launch or MainActivity on later ones, and finishes. onDestroy cancels the timer so no
 * navigation happens after the screen is gone.
 */
package com.fennoria.bianld.index.view.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fennoria.bianld.R;
import com.fennoria.bianld.base.BaseActivity;
import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.utils.SPUtils;

/**
 * page: 加载页面 权限申请
 */
public class LoadingActivity extends BaseActivity {

    /**
     * Null until the permission result arrives; cancelled and cleared in onDestroy.
     */
    private CountDownTimer mTimer;
    private String[] mNeedPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private RxPermissions mRxPermissions;
    /**
     * The flag's value as it was before this launch wrote false.
     */
    private boolean mIsFirstOpen;

    @Override
    protected void initView() {
        // A missing key defaults to true, so a fresh install counts as first open. The read must
        // come before the put below, or every launch would see false.
        mIsFirstOpen = SPUtils.getInstance().getBoolean("is_first_open", true);
        SPUtils.getInstance().put("is_first_open", false);
        applyPermission();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    /**
     * 申请权限
     */
    private void applyPermission() {
        mRxPermissions = new RxPermissions(this);
        // With several permissions the callback gets one Boolean for the whole request. It is not
        // read here: the countdown starts whether or not the permissions were granted.
        mRxPermissions.request(mNeedPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Runs for 2000 ms with an unused 1000 ms tick, so onFinish fires about two
                // seconds after the permission answer.
                mTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (mIsFirstOpen) {
                            startActivity(new Intent(mContext, BannerActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MainActivity.class));
                        }
                        // Finishing keeps the loading screen off the back stack.
                        finish();
                    }
                }.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting an activity after destruction; mTimer is still
        // null if the permission request never answered.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
