/*
 * Pairs a bills list view, which supplies the page number and receives each page's record bean,
 * with a presenter that loads bills.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.MyBillsRecordBean;

public interface IMyBillsContract {

    interface IMyBillsView extends IBaseView {

        int getPage();

        void getBillsSucc(MyBillsRecordBean recordBean);
    }

    interface IMyBillsPresenter extends IBasePresenter {

        void getBills();
    }
}
