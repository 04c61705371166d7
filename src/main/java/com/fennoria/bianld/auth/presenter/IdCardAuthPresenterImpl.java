/*
 * Verifies an identity card by uploading the front and back photos whose paths the view supplies,
 * then submitting the two returned URLs to the card-auth endpoint. Observable.zip subscribes to
 * both uploads and waits for one result from each, so the auth call starts only once both URLs
 * exist. After the auth result reaches the view, a user-info request follows. Its result is cached
 * in App and the view is told auth succeeded. An error at any stage ends the chain and reaches
 * onFailed, which passes the message to the view.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.fennoria.bianld.auth.contract.IdCardAuthContract;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.UploadResultBean;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IdCardAuthPresenterImpl
        extends BasePresenterImpl<IdCardAuthContract.IIdCardAuthView>
        implements IdCardAuthContract.IIdCardAuthPresenter{
    public IdCardAuthPresenterImpl(IdCardAuthContract.IIdCardAuthView view){super(view);}
    /**
     * 身份证认证
     */
    @Override
    public void idCardAuth() {
            // If either upload errors, zip errors and neither the auth request nor the user-info
            // refresh runs.
            Observable.zip(
                    //上传身份证正面照
                    ApiFactory.getInstance().upload(RequestUtils.toFile(new File(getView().getSfzZmPath())))
                            .compose(RxHelper.<UploadResultBean>handleResult()),
                    //上传身份证反面照
                    ApiFactory.getInstance().upload(RequestUtils.toFile(new File(getView().getSfzFmPath())))
                            .compose(RxHelper.<UploadResultBean>handleResult()),
                    new BiFunction<UploadResultBean, UploadResultBean, String[]>() {
                        @Override
                        public String[] apply(UploadResultBean frontUpload, UploadResultBean backUpload) throws Exception {
                            // Array order matters: index 0 is the front URL and index 1 the back,
                            // which the next step maps to positiveImageUrl and reverseImageUrl.
                            return new String[]{frontUpload.getUrl(),backUpload.getUrl()};
                        }
                    }
                    //身份证认证
            ).flatMap(new Function<String[], ObservableSource<IdCardAuthResultBean>>() {
                @Override
                public ObservableSource<IdCardAuthResultBean> apply(String[] imgUrls) throws Exception {
                    Map<String,Object> map =new HashMap<>();
                    map.put("positiveImageUrl",imgUrls[0]);
                    map.put("reverseImageUrl",imgUrls[1]);
                    return ApiFactory.getInstance().idCardAuth(RequestUtils.toBody(map))
                            .compose(RxHelper.<IdCardAuthResultBean>handleResult());
                }
            })
            .flatMap(new Function<IdCardAuthResultBean, ObservableSource<UserInfoBean>>() {
                @Override
                public ObservableSource<UserInfoBean> apply(IdCardAuthResultBean idCardAuthResultBean) throws Exception {
                    // The view gets the auth result here, before the user-info refresh, so if that
                    // refresh fails the view has already seen the auth result and then also
                    // receives requestFail.
                    getView().getAuthResultSucc(idCardAuthResultBean);
                    return ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody()).compose(RxHelper.<UserInfoBean>handleResult());
                }
            })
            .subscribe(new MySubscribe<UserInfoBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    add(d);
                }

                @Override
                protected void onSuccess(UserInfoBean userInfoBean) {
                    //更新用户数据
                    App.setUserInfo(userInfoBean);
                    // authSucc comes after the refreshed user info is stored, so App already holds
                    // it when the view is notified.
                    getView().authSucc();
                }

                @Override
                protected void onFailed(String msg) {
                    getView().requestFail(msg);
                }
            });

    }
}
