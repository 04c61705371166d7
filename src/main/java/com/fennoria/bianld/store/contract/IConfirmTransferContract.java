/*
 * Pairs the confirm-transfer presenter and view: the presenter pulls the buy-back record number
 * from the view, then hands the server result back through confirmTransferSucc.
 */
package com.fennoria.bianld.store.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.store.ConfirmTransferResultBean;

public interface IConfirmTransferContract {

    interface IConfirmTransferPresenter extends IBasePresenter {
        void confirmTransfer();
    }

    interface IConfirmTransferView extends IBaseView {

        void confirmTransferSucc(ConfirmTransferResultBean resultBean);

        String getBuyBackRecordNo();
    }
}
