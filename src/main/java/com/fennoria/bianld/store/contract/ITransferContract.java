/*
 * Pairs the transfer-application presenter with its view: the view supplies the form inputs
 * through getters, and the presenter answers with a captcha image, an application result, or a
 * validation message.
 */
package com.fennoria.bianld.store.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.ImageCodeBean;
import com.fennoria.bianld.entity.store.ApplyTransferResultBean;

public interface ITransferContract {

    interface ITransferPresenter extends IBasePresenter {

        void getImageCode();

        void applyTransfer();
    }

    interface ITransferView  extends IBaseView {

        void getImageCodeSucc(ImageCodeBean imageCodeBean);

        void applyTransferSucc(ApplyTransferResultBean applyTransferResultBean);

        /**
         * Called instead of sending a request when a required input is empty.
         */
        void dataCheckFail(String errorMsg);

        String getConversionCode();

        String getOrderNo();

        String getImageCode();

        int getStoreId();

        int getTransferType();

        String getImageCodeToken();
    }
}
