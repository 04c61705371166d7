/*
 * Drives the first step of carrier authentication: fetching the user's unencrypted profile for
 * display, deciding from fresh user info whether to request a task id, and checking the carrier
 * service password. getTaskId is a single chain that hops between the main thread, for view calls,
 * and the io scheduler, for the task-id request. Each method reports success through its own view
 * callback and failures through requestFail.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.fennoria.bianld.auth.contract.OperatorAuthFirstStepContract;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.TaskIdResultBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 运营商认证第一步页面的Presenter层实现
 *
 */
public class OperatorAuthFirstStepPresenterImpl
        extends BasePresenterImpl<OperatorAuthFirstStepContract.IOperatorAuthFirstStepView>
        implements OperatorAuthFirstStepContract.IOperatorAuthFirstStepPresenter {
    public OperatorAuthFirstStepPresenterImpl(OperatorAuthFirstStepContract.IOperatorAuthFirstStepView view){super(view);}

    /**
     * 获取不加密用户消息实现
     */
    @Override
    public void getUnencryptedUserInfo() {
        // The response goes straight to the view; nothing is cached in App here.
        ApiFactory.getInstance().getUnencryptedUserInfo(RequestUtils.defaultBody())
                .compose(RxHelper.<UnencryptedUserInfoBean>handleResult())
                .subscribe(new MySubscribe<UnencryptedUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UnencryptedUserInfoBean unencryptedUserInfoBean) {
                        getView().getUnencryptedUserInfoSucc(unencryptedUserInfoBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 获取taskId实现
     */
    @Override
    public void getTaskId() {
        // The user-info request is delayed by one second before handleResult; delay emits on
        // RxJava's computation scheduler by default, so the following observeOn brings emissions
        // back to the main thread.
        ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                .delay(1000L,TimeUnit.MILLISECONDS)
                .compose(RxHelper.<UserInfoBean>handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<UserInfoBean>() {
                    @Override
                    public boolean test(UserInfoBean userInfoBean) throws Exception {
                        //用户信息落盘
                        App.setUserInfo(userInfoBean);
                        UserInfoBean.AccountBean.CertificationMapBean.OperatorBean operatorAuth =userInfoBean.getAccount().getCertificationMap().getOperator();
                        boolean isPass;
                        // Status 1 or 2 makes isPass false: the filter drops the item, so the
                        // chain completes without a task-id request and onSuccess is never called.
                        // A null operator record or any other status gives true.
                        if (operatorAuth!=null&&(operatorAuth.getStatus() == 1 || operatorAuth.getStatus() == 2)){
                            isPass=false;
                        }else {
                            isPass=true;
                        }
                        // The view learns the outcome in both cases, before the filter decision
                        // takes effect; this is its only signal when isPass is false.
                        getView().getUserInfoSucc(isPass);
                        return isPass;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<UserInfoBean, ObservableSource<TaskIdResultBean>>() {
            @Override
            public ObservableSource<TaskIdResultBean> apply(UserInfoBean userInfoBean) throws Exception {
                Map<String, Object> map =new HashMap<>();
                map.put("userId",userInfoBean.getAccount().getUser().getId());
                // Unlike the other requests here, this one is not composed with handleResult; its
                // result goes to the view as the API returns it.
                return ApiFactory.getInstance().getServicePollingTaskId(RequestUtils.toBody(map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<TaskIdResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(TaskIdResultBean taskIdResultBean) {
                        getView().getTaskIdSucc(taskIdResultBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 运营商服务密码校验Presenter层实现
     */
    @Override
    public void serviceCodeAuth() {
        String mobile=getView().getMobile();
        String serviceCode=getView().getServiceCode();
        // Only the service password is checked locally; an empty or null one stops here with no
        // request, while the mobile number is sent unchecked.
        if(TextUtils.isEmpty(serviceCode)){
            getView().dataCheckFail("请输入服务密码");
        }else {
            Map<String,Object> map =new HashMap<>();
            map.put("phoneNo",mobile);
            map.put("servicePassword",serviceCode);
            ApiFactory.getInstance().checkServiceCode(RequestUtils.toBody(map))
                    .compose(RxHelper.<ServiceCodeAuthResultBean>handleResult())
                    .subscribe(new MySubscribe<ServiceCodeAuthResultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            add(d);
                        }

                        @Override
                        protected void onSuccess(ServiceCodeAuthResultBean serviceCodeAuthResultBean) {
                            getView().authSucc(serviceCodeAuthResultBean);
                        }

                        @Override
                        protected void onFailed(String msg) {
                            getView().requestFail(msg);
                        }
                    });
        }
    }
}
