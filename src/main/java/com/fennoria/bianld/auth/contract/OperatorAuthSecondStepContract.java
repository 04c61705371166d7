/*
 * Declares the second operator check step. The view holds the mobile, service password, open id,
 * task id, token, task wait type and status, plus the codes the user types. The presenter sends
 * codes, polls the task, submits the check and applies for the privilege. Each request has a
 * matching success callback on the view.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.ServicePollingResultBean;

/**
 * 运营商认证第二步：轮询任务，按需输入短信或图片验证码
 */
public interface OperatorAuthSecondStepContract {
    interface IOperatorAuthSecondStepView extends IBaseView {
        void dataCheckFail(String result);

        String getMobileCode();

        String getImageCode();

        String getTaskWaitType();

        String getMobile();

        String getServicePwd();

        String getOpenId();

        String getAuthTaskId();

        String getToken();

        int getTaskStatus();

        void servicePwdCheckSucc(ServiceCodeAuthResultBean bean);

        void servicePollingSucc(ServicePollingResultBean bean);

        void authSucc();

        void applyPrivilegeSucc();
    }

    interface IOperatorAuthSecondStepPresenter extends IBasePresenter {
        void sendMobileCode();

        void servicePolling();

        void serviceAuth();

        void applyPrivilege();
    }
}
