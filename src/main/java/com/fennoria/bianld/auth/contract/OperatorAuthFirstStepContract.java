/*
 * Declares the first operator check step. The view supplies the mobile and service password, and
 * the presenter fetches user info, a task id and the password check result. Results return through
 * success callbacks. getUserInfoSucc carries whether the check still has to be done, so the view
 * can skip it.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.TaskIdResultBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;

/**
 * 运营商认证第一步：手机号与服务密码
 */
public interface OperatorAuthFirstStepContract {
    interface IOperatorAuthFirstStepView extends IBaseView {
        void dataCheckFail(String result);

        String getMobile();

        String getServiceCode();

        void getUnencryptedUserInfoSucc(UnencryptedUserInfoBean bean);

        /**
         * false means the operator check is already passed or under review.
         */
        void getUserInfoSucc(boolean needAuth);

        void getTaskIdSucc(TaskIdResultBean bean);

        void authSucc(ServiceCodeAuthResultBean bean);
    }

    interface IOperatorAuthFirstStepPresenter extends IBasePresenter {
        void getUnencryptedUserInfo();

        void getTaskId();

        void serviceCodeAuth();
    }
}
