/*
 * Declares the main screen contract. The presenter loads user info, checks for an app update and
 * decides whether publishing is allowed, and a view callback carrying the result answers each
 * request.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.CheckUpdateResultBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;

public interface IMainContract {
    interface IMainView extends IBaseView{

        void getUserInfoSucc(UserInfoBean bean);

        void checkUpdateSucc(CheckUpdateResultBean bean);

        void isCanPublish(boolean result);
    }

    interface IMainPresenter extends IBasePresenter{
        void getUserInfo();

        void checkUpdate();

        void isCanPublish();
    }
}
