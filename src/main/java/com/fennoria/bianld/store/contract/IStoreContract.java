/*
 * Pairs the store presenter with its view: the presenter reads paging, region and store id from
 * the view's getters, and each of its four requests reports back through its own success callback.
 */
package com.fennoria.bianld.store.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.entity.store.StoreListBean;

public interface IStoreContract {

    interface IStorePresenter extends IBasePresenter {

        public void getStoreList();

        public void getRecommendStoreList();

        void getAllStore();

        void getStoreDetail();
    }

    interface IStoreView extends IBaseView {

        public void getStoreListSucc(StoreListBean storeListBean);

        public void getRecommendSucc(StoreListBean storeListBean);

        void getAllStoreSucc(StoreListBean storeListBean);

        /**
         * Sent as currentPage by the three list requests.
         */
        int getPage();

        String getProvince();

        String getCity();

        int getStoreId();

        void getStoreDetailSucc(StoreDetailBean storeDetailBean);
    }
}
