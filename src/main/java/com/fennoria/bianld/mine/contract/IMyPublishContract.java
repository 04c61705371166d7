/*
 * Pairs a view that supplies a page number and a selected goods id with a presenter that lists
 * published goods and deletes or cancels one entry.
 */
package com.fennoria.bianld.mine.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.found.PublishGoodsBean;

public interface IMyPublishContract {

    interface IMyPublishView extends IBaseView {

        int getPage();

        int getGoodsId();

        void getMyPublishGoodsSucc(PublishGoodsBean bean);
    }

    interface IMyPublishPresenter extends IBasePresenter {

        void getMyPublishGoods();

        void deleteOrCancelGoods(boolean isDelete);
    }
}
