/*
 * Pairs a bill detail view, which supplies a bill type and an order value, with a presenter that
 * fetches the matching detail bean.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.BillsDetailBean;

public interface MyBillsDetailContract {

    interface IMyBillsDetailView extends IBaseView {

        int getBillsType();

        String getOrder();

        void getBillsDetailSucc(BillsDetailBean billsDetailBean);
    }

    interface IMyBillsDetailPresenter extends IBasePresenter {

        void getBillsDetail();
    }
}
