/*
 * Runs the phone-number login flow in three steps the view calls in order. First it fetches an
 * image code token, then it requests an SMS code with that image code, then it logs in with the
 * SMS code. The two later steps check the view's inputs first, report the first problem through
 * dateCheckFail and send nothing in that case. A successful login stores the returned auth key and
 * loads user info before telling the view, so loginSucc means both requests succeeded.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.mine.ImageCodeBean;
import com.fennoria.bianld.entity.mine.LoginResult;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.LoginContract;
import com.fennoria.bianld.utils.ChannelManager;
import com.fennoria.bianld.utils.CookieManager;
import com.fennoria.bianld.utils.RequestUtils;
import com.fennoria.bianld.utils.SPUtils;
import com.fennoria.bianld.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenterImpl<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {
    public LoginPresenterImpl(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    public void getImageCode() {
        // Uses a plain Observer rather than MySubscribe, so the result is not passed through
        // RxHelper.handleResult and errors reach the view as the raw exception message.
        ApiFactory.getInstance()
                .getImageCode(RequestUtils.defaultBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onNext(ImageCodeBean bean) {
                        // Only the token is passed on. getMobileCode later sends whatever
                        // getImageCodeToken returns as imageToken, so the view has to keep this
                        // value.
                        getView().getImageCodeSucc(bean.getToken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can be null, so requestFail may receive null here.
                        getView().requestFail( e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getMobileCode() {
        // The checks run in order and stop at the first failure: empty number, then a number
        // rejected by StringUtils.simpleCheckMobile, then an empty image code. For example, a
        // filled-in number that fails the format check never reaches the image code check.
        String mobile = getView().getMobile();
        String imageCode = getView().getImageCode();
        if (TextUtils.isEmpty(mobile)) {
            getView().dateCheckFail( "请输入手机号码");
            return;
        }
        if (!StringUtils.simpleCheckMobile(mobile)) {
            getView().dateCheckFail( "您输入的手机号码不正确，请重新输入");
            return;
        }

        if (TextUtils.isEmpty(imageCode)) {
            getView().dateCheckFail( "请先输入图形验证码");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The typed image code travels together with the token held by the view.
        map.put("imageCode",imageCode);
        map.put("imageToken",getView().getImageCodeToken());
        map.put("mobilePhone",mobile);
        map.put("smsCodeType",1);// 1登录
        ApiFactory.getInstance().getMobileCode( RequestUtils.toBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        // The BaseResult body is ignored, and the view only gets a bare success
                        // signal.
                        getView().getMobileCodeSucc();
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }

    @Override
    public void login() {
        // Uses the same check order as getMobileCode, with a different message for an empty number
        // and an added SMS code check. The image code must be present even though the login
        // request does not include it.
        String mobile = getView().getMobile();
        String imageCode = getView().getImageCode();
        String mobileCode = getView().getMobileCode();
        if (TextUtils.isEmpty(mobile)) {
            getView().dateCheckFail( "手机号还空着呢,先填下手机号吧!");
            return;
        }
        if (!StringUtils.simpleCheckMobile(mobile)) {
            getView().dateCheckFail( "您输入的手机号码不正确，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(imageCode)) {
            getView().dateCheckFail( "请先输入图形验证码");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            getView().dateCheckFail( "请先输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The login request carries only the channel id, phone number and SMS code.
        map.put("channelId",ChannelManager.getChannelId());
        map.put("phoneNumber",mobile);
        map.put("verifyCode",mobileCode);
        ApiFactory.getInstance().login( RequestUtils.toBody(map))
                .compose(RxHelper.<LoginResult>handleResult())
                .observeOn(Schedulers.io())
                .flatMap(new Function<LoginResult, ObservableSource<UserInfoBean>>() {
                    // Runs on an io thread because of the observeOn before flatMap. The auth key
                    // is stored before the user-info request is built, so that request is made
                    // after the new key is in place.
                    @Override
                    public ObservableSource<UserInfoBean> apply(LoginResult loginResult) throws Exception {
                        // Store the session key, then load the user info with it
                        CookieManager.setCookie(loginResult.getAuthKey());
                        // Persists the same auth key under the key "cookie" in SPUtils, in
                        // addition to CookieManager.
                        SPUtils.getInstance().put("cookie",loginResult.getAuthKey());
                        return ApiFactory.getInstance()
                                .getUserInfo(RequestUtils.defaultBody())
                                .compose(RxHelper.<UserInfoBean>handleResult());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // The user info bean is discarded here. The view only learns that both the
                        // login and the follow-up user-info request succeeded.
                        getView().loginSucc();
                    }

                    @Override
                    protected void onFailed(String error) {
                        // Receives a failure from either the login call or the user-info call. If
                        // the login fails, the flatMap step never runs and no key is stored.
                        getView().requestFail( error);
                    }
                });
    }
}
