/*
 * Pairs a goods detail view with its presenter. The view supplies a goods id and accepts a
 * PublishGoodsDetailBean, and the presenter has a single request method, getGoodsDetail.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.found.PublishGoodsDetailBean;

public interface IPublishGoodsDetailContract {
    interface IPublishGoodsDetailView extends IBaseView{
        void getGoodsDetailSucc(PublishGoodsDetailBean bean);

        int getGoodsId();
    }

    interface IPublishGoodsDetailPresenter extends IBasePresenter{
        void getGoodsDetail();
    }
}
