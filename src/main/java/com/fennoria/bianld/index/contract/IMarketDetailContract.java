/*
 * Pairs a market detail view with its presenter. The view exposes a market id and accepts a
 * MarketDetailBean, and the presenter offers a single request method, getMarketDetail.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.index.MarketDetailBean;

public interface IMarketDetailContract {
    interface IMarketDetailView extends IBaseView{
        int getMarketId();

        void getMarketDetailSucc(MarketDetailBean bean);
    }

    interface IMarketDetailPresenter extends IBasePresenter{
        void getMarketDetail();
    }

}
