/*
 * Declares the ID card check contract: the view supplies local paths of the front and back photos
 * and receives the recognition result and a final success callback.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;

/**
 * 身份证认证
 */
public interface IdCardAuthContract {
    interface IIdCardAuthView extends IBaseView {
        String getSfzZmPath();

        String getSfzFmPath();

        void getAuthResultSucc(IdCardAuthResultBean result);

        void authSucc();
    }

    interface IIdCardAuthPresenter extends IBasePresenter {
        void idCardAuth();
    }
}
