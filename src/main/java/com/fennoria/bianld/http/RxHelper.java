package com.fennoria.bianld.http;

import a.a.Observable;
import a.a.ObservableEmitter;
import a.a.ObservableOnSubscribe;
import a.a.ObservableSource;
import a.a.ObservableTransformer;
import a.a.f.Function;
import a.a.m.Schedulers;
import a.a.a.b.AndroidSchedulers;

import com.fennoria.bianld.entity.BaseResult;

public class RxHelper {
    public static <T extends BaseResult> ObservableTransformer<T, T> handleResult() {
        ObservableTransformer<T, T> transformer = new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The request runs on the IO scheduler, while results are delivered on the Android
                // main thread.
                return upstream.a(Schedulers.b())
                        .o(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T t) throws Exception {
                                // A null code becomes UNKNOW_ERROR instead of causing a
                                // NullPointerException in equals below.
                                if(t.getResponseStatus().getCode() == null){
                                    return Observable.a(new ApiException(ApiException.ErrorCode.UNKNOW_ERROR,"未知异常"));
                                }else if (t.getResponseStatus().getCode().equals("0000")) {
                                    return createObservable(t);
                                } else {
                                    return Observable.a(new ApiException(t.getResponseStatus().getCode(), t.getResponseStatus().getMessage()));
                                }
                            }
                        }).c(Schedulers.b()).a(AndroidSchedulers.a());
            }
        };
        return (ObservableTransformer<T, T>) transformer;
    }

    public static <T> Observable<T> createObservable(final T data) {
        return Observable.a(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // For null data the observable completes without emitting, so onNext is never
                // called and onSuccess does not run.
                if (data != null) {
                    e.a((T) data);
                    e.i_();
                } else {
                    e.i_();
                }
            }
        });
    }
}
