/*
 * Pairs a transfer record view with a presenter that pages records by transfer type and submits
 * delivery details for a buy-back record.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.TransferRecordBean;

public interface ITransferRecordContract {

    interface ITransferRecordView extends IBaseView {

        void getRecordSucc(TransferRecordBean.DataBean data);

        void submitDeliveryMessageSucc();

        int getPage();

        int getTransferType();

        String getDeliveryCompanyName();

        String getDeliveryNo();

        String getBuyBackRecordNo();

        /**
         * Receives a validation message when a required delivery field is empty, before any
         * request is sent.
         */
        void dataCheckFail(String msg);
    }

    interface ITransferRecordPresenter extends IBasePresenter {

        void getRecord();

        void submitDeliveryMessage();
    }
}
