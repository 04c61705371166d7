/*
 * Declares the contact check contract: the presenter reads the contact mobile and relation from
 * the view, then reports a check failure or submitSucc back.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;

/**
 * 联系人认证
 */
public interface AddressAuthContract {
    interface IAddressAuthView extends IBaseView {
        String getContactMobile();

        /**
         * 1-based index into R.array.relation; 0 = none chosen.
         */
        int getRelation();

        void dataCheckFail(String message);

        void submitSucc();
    }

    interface IAddressAuthPresenter extends IBasePresenter {
        void submit();
    }
}
