/*
 * Turns the server's result envelope into stream behaviour. handleResult lets a response through
 * only when its status code is "0000"; otherwise it fails the stream with an ApiException that
 * holds the server's code and message. It subscribes and checks on the io scheduler and delivers
 * results on the Android main thread, so subscribers such as MySubscribe can update views.
 * createObservable wraps one value as a single-use stream.
 */
package com.fennoria.bianld.http;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.fennoria.bianld.entity.BaseResult;

public class RxHelper {
    public static <T extends BaseResult> ObservableTransformer<T, T> handleResult() {
        ObservableTransformer<T, T> transformer = new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn(io) below makes the request start on io, and this observeOn(io)
                // keeps the status check there. Only the final observeOn moves onNext and onError
                // to the main thread, and that last switch decides where subscribers run.
                return upstream.observeOn(Schedulers.io())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T t) throws Exception {
                                // A missing code becomes UNKNOW_ERROR "9999" with a fixed message,
                                // instead of a NullPointerException from calling equals.
                                if(t.getResponseStatus().getCode() == null){
                                    return Observable.error(new ApiException(ApiException.ErrorCode.UNKNOW_ERROR,"未知异常"));
                                }else if (t.getResponseStatus().getCode().equals("0000")) {
                                    return createObservable(t);
                                } else {
                                    return Observable.error(new ApiException(t.getResponseStatus().getCode(), t.getResponseStatus().getMessage()));
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
        return transformer;
    }

    public static <T> Observable<T> createObservable(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // RxJava 2 forbids null items, so null data only completes the stream. The
                // subscriber then gets onComplete without onNext, and onSuccess is never called.
                if (data != null) {
                    e.onNext(data);
                    e.onComplete();
                } else {
                    e.onComplete();
                }
            }
        });
    }
}
