/*
 * Handles the second step of carrier authentication: checking the service password, polling the
 * carrier task, submitting the codes the task waits for, and applying for the privilege. The view
 * supplies every input (mobile, password, task id, token, open id, codes, wait type and task
 * status), so it must already hold those values before serviceAuth runs. serviceAuth and
 * applyPrivilege each follow a successful call with a user-info refresh stored in App before the
 * view is told. Failures from any request reach requestFail.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.fennoria.bianld.auth.contract.OperatorAuthSecondStepContract;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.auth.ServiceAuthResultBean;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.ServicePollingResultBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 运营商第二步实现
 *
 */
public class OperatorAuthSecondStepPresenterImpl
        extends BasePresenterImpl<OperatorAuthSecondStepContract.IOperatorAuthSecondStepView>
        implements OperatorAuthSecondStepContract.IOperatorAuthSecondStepPresenter {
    public OperatorAuthSecondStepPresenterImpl(OperatorAuthSecondStepContract.IOperatorAuthSecondStepView view){super(view);}

    /**
     * 发送验证码Presenter层实现(校验服务密码)
     */
    @Override
    public void sendMobileCode() {
        // No local checks: mobile and password go to the server as the view returns them, empty or
        // not.
        Map<String ,Object> map=new HashMap<>();
        map.put("phoneNo",getView().getMobile());
        map.put("servicePassword",getView().getServicePwd());
        ApiFactory.getInstance().checkServiceCode(RequestUtils.toBody(map))
                .compose(RxHelper.<ServiceCodeAuthResultBean>handleResult())
                .subscribe(new MySubscribe<ServiceCodeAuthResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(ServiceCodeAuthResultBean serviceCodeAuthResultBean) {
                        // The result is handed to the view unchanged.
                        getView().servicePwdCheckSucc(serviceCodeAuthResultBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 获取运营商轮询
     */
    @Override
    public void servicePolling() {
        Map<String , Object> map =new HashMap<>();
        map.put("taskId",getView().getAuthTaskId());
        map.put("token",getView().getToken());
        // Each call makes one request after a one-second delay; repeated polling needs repeated
        // calls.
        ApiFactory.getInstance().servicePolling(RequestUtils.toBody(map))
                .delay(1000L,TimeUnit.MILLISECONDS)
                .compose(RxHelper.<ServicePollingResultBean>handleResult())
                .subscribe(new MySubscribe<ServicePollingResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(ServicePollingResultBean servicePollingResultBean) {
                        getView().servicePollingSucc(servicePollingResultBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 运营商认证Presenter层实现
     */
    @Override
    public void serviceAuth() {
        // All four inputs are read from the view up front; taskStatus is an int, so it can never
        // be null.
        String mobileCode =getView().getMobileCode();
        String imageCode =getView().getImageCode();
        String taskWaitType =getView().getTaskWaitType();
        int taskStatus =getView().getTaskStatus();
        // Codes are validated only when taskStatus is 0; any other status skips validation and
        // also leaves the codes out of the request.
        if (taskStatus==0){
            // taskWaitType must be non-null here, since a switch on a null String throws
            // NullPointerException; an unknown value matches no case and passes with no check.
            switch (taskWaitType){
                case "MOBILE":
                    if (TextUtils.isEmpty(mobileCode)){
                        // Each failed check reports through dataCheckFail and returns before any
                        // request is built.
                        getView().dataCheckFail("请输入短信验证码");
                        return;
                    }
                    break;
                case "PICTURE":
                    if (TextUtils.isEmpty(imageCode)){
                        getView().dataCheckFail("请输入图形验证码验证码");
                        return;
                    }
                    break;
                // MOBILE_PICTURE needs both codes; the SMS code is checked first, so with both
                // empty only the SMS message is shown.
                case "MOBILE_PICTURE":
                    if (TextUtils.isEmpty(mobileCode)){
                        getView().dataCheckFail("请输入短信验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(imageCode)){
                        getView().dataCheckFail("请输入图形验证码验证码");
                        return;
                    }
                    break;
            }
        }
        // Example: taskStatus 0 with wait type MOBILE and SMS code 123456 sends openId, taskId,
        // token, taskStatus 0, verificationCode 123456, and captchaPicture holding whatever the
        // image field returned.
        Map<String, Object> map = new HashMap<>();
        map.put("openId",getView().getOpenId());
        map.put("taskId",getView().getAuthTaskId());
        map.put("token",getView().getToken());
        map.put("taskStatus",taskStatus);
        // Both codes are put whenever taskStatus is 0, even the one the wait type does not need.
        if (taskStatus==0){
            map.put("verificationCode",mobileCode);
            map.put("captchaPicture",imageCode);
        }
        ApiFactory.getInstance().serviceAuth(RequestUtils.toBody(map))
                .compose(RxHelper.<ServiceAuthResultBean>handleResult())
                .flatMap(new Function<ServiceAuthResultBean, ObservableSource<UserInfoBean>>() {
                    @Override
                    public ObservableSource<UserInfoBean> apply(ServiceAuthResultBean serviceAuthResultBean) throws Exception {
                        // The ServiceAuthResultBean itself is discarded; only its success leads to
                        // the user-info refresh.
                        return ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                                .compose(RxHelper.<UserInfoBean>handleResult());
                    }
                })
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        //用户信息落盘
                        App.setUserInfo(userInfoBean);
                        // authSucc follows the App update, so App holds the refreshed user info
                        // when the view is notified.
                        getView().authSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 申请特权并刷新用户信息
     */
    @Override
    public void applyPrivilege() {
        // The privilege application must succeed before user info is fetched and stored, and
        // applyPrivilegeSucc fires only after that store.
        ApiFactory.getInstance().applyPrivilege(RequestUtils.defaultBody())
                .compose(RxHelper.<BaseResult>handleResult())
                .flatMap(new Function<BaseResult, ObservableSource<UserInfoBean>>() {
                    @Override
                    public ObservableSource<UserInfoBean> apply(BaseResult baseResult) throws Exception {
                        return ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                                .compose(RxHelper.<UserInfoBean>handleResult());
                    }
                })
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        //用户信息落盘
                        App.setUserInfo(userInfoBean);
                        getView().applyPrivilegeSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
