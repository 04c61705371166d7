/*
 * Serves the main screen with three independent requests: load the user's info, ask the server
 * about an app update, and decide whether the user may publish. Each builds its body, passes the
 * response through RxHelper.handleResult and reports to the IMainView. Failures go to requestFail,
 * except in isCanPublish. getUserInfo also updates the user info kept in App.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.BuildConfig;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.CheckUpdateResultBean;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IMainContract;
import com.fennoria.bianld.utils.ChannelManager;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MainPresenterImpl extends BasePresenterImpl<IMainContract.IMainView> implements IMainContract.IMainPresenter {
    public MainPresenterImpl(IMainContract.IMainView view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // The bean is stored in App before the view callback, so App already holds
                        // it by the time getUserInfoSucc runs.
                        App.setUserInfo(bean);
                        getView().getUserInfoSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }

    @Override
    public void checkUpdate() {
        Map<String, Object> map = new HashMap<>();
        // Identifies this build by its channel id and appType 1, alongside the version sent below.
        map.put("appChannelId",ChannelManager.getChannelId());
        map.put("appType",1);
        // The current app version from BuildConfig.VERSION_NAME is sent so the server can decide whether an update
        // applies.
        map.put("appVersion",BuildConfig.VERSION_NAME);
        ApiFactory.getInstance()
                .checkUpdate(RequestUtils.toBody(map))
                .compose(RxHelper.<CheckUpdateResultBean>handleResult())
                .subscribe(new MySubscribe<CheckUpdateResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(CheckUpdateResultBean bean) {
                        // The result bean is passed on without inspection, and the view decides
                        // what to do with it.
                        getView().checkUpdateSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }

    @Override
    public void isCanPublish() {
        // Uses the same query and rule as the home screen's isCanPublish. It asks for the first
        // page of up to 20 of the user's own goods with status 1, and allows publishing only when
        // that list is null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("isPaging",true);
        map.put("limit",20);
        map.put("currentPage",1);
        map.put("status",1);
        ApiFactory.getInstance().queryMyPublishGoodsList(RequestUtils.toBody(map))
                .compose(RxHelper.<PublishGoodsBean>handleResult())
                .subscribe(new MySubscribe<PublishGoodsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(PublishGoodsBean bean) {
                        if (bean.getData().getList() != null && bean.getData().getList().size() > 0)
                            getView().isCanPublish(false);
                        else
                            getView().isCanPublish(true);
                    }

                    // There is no view callback on failure, so isCanPublish is never called on the
                    // view when this request fails.
                    @Override
                    protected void onFailed(String error) {

                    }
                });
    }
}
