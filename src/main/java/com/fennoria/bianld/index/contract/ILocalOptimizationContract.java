/*
 * Pairs a goods-listing view with its presenter. getGoods reads the view's city, province, search
 * text and page, and the loaded goods return through getGoodsSucc.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.found.PublishGoodsBean;

public interface ILocalOptimizationContract {
    interface ILocalOptimizationView extends IBaseView{
        String getCity();

        String getProvince();

        String getSearchContent();

        int getPage();

        void getGoodsSucc(PublishGoodsBean bean);
    }

    interface ILocalOptimizationPresenter extends IBasePresenter{
        void getGoods();
    }
}
