/*
 * Pairs a detail view, which supplies a record number and receives the buy-back part of the
 * response, with a presenter that fetches one transfer record's detail.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.BackRecordDetailBean;

public interface ITransferRecordDetailContract {

    interface ITransferRecordDetailView extends IBaseView {

        String getRecordNo();

        void getTransferRecordDetailSucc(BackRecordDetailBean.BuyBackBean backBean);
    }

    interface ITransferRecordDetailPresenter extends IBasePresenter {

        void getTransferRecordDetail();
    }
}
