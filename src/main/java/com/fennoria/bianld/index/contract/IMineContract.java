/*
 * Pairs the profile view with a presenter that loads user info and logs out, with each outcome
 * reported through a success callback on the view.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.UserInfoBean;

public interface IMineContract {

    interface IMineView extends IBaseView{

        void getUserInfoSucc(UserInfoBean bean);

        void logoutSucc();
    }

    interface IMinePresenter extends IBasePresenter{
        void getUserInfo();

        void logout();

    }
}
