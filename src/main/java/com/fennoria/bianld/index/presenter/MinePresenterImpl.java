/*
 * Fetches the signed-in user's profile and sends the logout request, each with the default request
 * body, and passes the outcome to the view. getUserInfo stores the profile in App before the view
 * hears of it. logout ignores what the server returns and only signals success or failure.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IMineContract;
import com.fennoria.bianld.utils.RequestUtils;

public class MinePresenterImpl extends BasePresenterImpl<IMineContract.IMineView> implements IMineContract.IMinePresenter {

    public MinePresenterImpl(IMineContract.IMineView iView) {
        super(iView);
    }

    @Override
    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request in this presenter hands its Disposable to the base
                        // presenter's add.
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // Because the profile is stored first, the view's getUserInfoSucc handler
                        // can already read the new profile from App.
                        App.setUserInfo(userInfoBean);
                        getView().getUserInfoSucc(userInfoBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void logout() {
        ApiFactory.getInstance().logout(RequestUtils.defaultBody())
                .compose(RxHelper.<BaseResult>handleResult())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // The BaseResult is not inspected here; reaching onSuccess is enough to
                        // report the logout to the view.
                        getView().logoutSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
