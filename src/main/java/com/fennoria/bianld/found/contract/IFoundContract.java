/*
 * Pairs the goods screen's view and presenter. The view supplies page, label id, search text and
 * location values on demand, and it receives the label list, a goods page, or whether publishing
 * is allowed. The presenter starts the three matching requests.
 */
package com.fennoria.bianld.found.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.found.PublishGoodsBean;

public interface IFoundContract {

    interface IFoundView extends IBaseView{
        int getPage();

        Integer getLabel();

        String getArea();

        String getCity();

        String getProvince();

        String getSearchContent();

        void getLabelListSucc(FoundLabelListBean bean);

        void getPublishListSucc(PublishGoodsBean bean);

        void isCanPublish(boolean isCanPublish);
    }

    interface IFoundPresenter extends IBasePresenter{
        void getLabelList();

        void getPublishList();

        void isCanPublish();
    }
}
