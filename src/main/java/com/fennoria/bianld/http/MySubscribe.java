/*
 * Base RxJava observer that passes each value to onSuccess and turns errors into onFailed calls,
 * usually with a toast. Subclasses supply onSuccess and onFailed, and onComplete does nothing.
 * Errors are checked in a fixed order: no network first, whatever the error type, then
 * ApiException, then a socket timeout, then anything else.
 */
package com.fennoria.bianld.http;

import io.reactivex.Observer;

import android.content.Intent;
import android.util.Log;

import com.fennoria.bianld.utils.ToastUtils;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.utils.NetworkUtil;

import java.net.SocketTimeoutException;

public abstract class MySubscribe<T> implements Observer<T> {
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The network check comes first, so even an ApiException reports the connectivity message
        // if the device is offline when the error arrives.
        if(!NetworkUtil.isNetworkAvalible(App.getContext())){
            ToastUtils.showShort("当前网络不佳，请检查网络后再试。");
            onFailed("当前网络不佳，请检查网络后再试。");
            return;
        }
        // No toast is shown for an ApiException. Its code and message go out as an app-wide
        // broadcast for any receivers registered for that action.
        if(e instanceof ApiException){
            onFailed(e.getMessage());
            sendBroadcast(((ApiException) e).getCode(),e.getMessage());
        }else if(e instanceof SocketTimeoutException) {
            ToastUtils.showShort("请求超时");
            onFailed("请求超时");
        }else {
            onFailed(e.getMessage());
            // String.valueOf keeps the log call from failing when the message is null.
            Log.e("error",String.valueOf(e.getMessage()));
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    private void sendBroadcast(String errorCode,String errorMsg){
        Intent intent = new Intent();
        intent.setAction("com.azbzu.fdbstore.NETWORK_ERROR");
        intent.putExtra("intent_error_code",errorCode);
        intent.putExtra("intent_error_msg",errorMsg);
        App.getContext().sendBroadcast(intent);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailed(String errorMessage);
}
