/*
 * Declares the privilege screen contract. Four presenter requests report back through the view's
 * success callbacks, which include a list of privilege details and the index of the current step.
 * The view also supplies a living file id.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.AgreementResultBean;
import com.fennoria.bianld.entity.mine.PrivilegeDetailBean;

import java.util.List;

/**
 * 我的特权
 */
public interface MinePrivilegeContract {
    interface IMinePrivilegeView extends IBaseView {
        String getLivingFileId();

        /**
         * Always 6 entries; index 5 is the privilege itself.
         */
        void initDataSucc(List<PrivilegeDetailBean> privilegeDetails);

        void currentAuthPosition(int position);

        void getDataAcquisitionSucc(AgreementResultBean bean);

        void livingAuthSucc();

        void applySucc();
    }

    interface IMinePrivilegePresenter extends IBasePresenter {
        void getUserInfo();

        void getDataAcquisition();

        void livingAuth();

        void apply();
    }
}
