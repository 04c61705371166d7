/*
 * Pairs a recommend list view, which supplies a page number and accepts a MarketListBean, with a
 * presenter that exposes one request, getRecommend.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.index.MarketListBean;

public interface IRecommendContract {
    interface IRecommendView extends IBaseView{
        int getPage();

        void getRecommendSucc(MarketListBean bean);
    }

    interface IRecommendPresenter extends IBasePresenter{
        void getRecommend();
    }
}
