/*
 * Pairs a transfer record list view, which supplies the page and receives only the record data
 * part, with a presenter that loads records.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.TransferRecordBean;

public interface IMyTransferRecordContract {

    interface IMyTransferRecordView extends IBaseView {

        void getRecordSucc(TransferRecordBean.DataBean data);

        int getPage();
    }

    interface IMyTransferRecordPresenter extends IBasePresenter {

        void getRecord();
    }
}
