/*
 * Declares the contract for confirming recognized ID data: the view supplies the edited name and
 * current address plus the recognition result, and receives ConfirmSucc or a check failure.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;

/**
 * 身份信息确认
 */
public interface ConfirmIdCardContract {
    interface IConfirmIdCardView extends IBaseView {
        void dataCheckFail(String msg);

        String getName();

        String getAddress();

        IdCardAuthResultBean getIdCardData();

        void ConfirmSucc();
    }

    interface IConfirmIdCardPresenter extends IBasePresenter {
        void confirmIdCardData();
    }
}
