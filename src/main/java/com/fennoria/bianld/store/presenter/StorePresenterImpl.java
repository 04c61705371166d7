/*
 * Loads store lists and a single store's details for the view. getStoreList and
 * getRecommendStoreList share one parameter map created in the constructor with isPaging and limit
 * 20, rewriting currentPage and isTop before each call, while getAllStore and getStoreDetail build
 * their own maps. All four reach the server through ApiFactory, filter the response with
 * RxHelper.handleResult, and deliver either to a method-specific success callback or to the view's
 * requestFail.
 */
package com.fennoria.bianld.store.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.entity.store.StoreListBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.store.contract.IStoreContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class StorePresenterImpl extends BasePresenterImpl<IStoreContract.IStoreView> implements IStoreContract.IStorePresenter {

    /**
     * Reused by getStoreList and getRecommendStoreList; keys put by one call stay for the next,
     * since nothing removes them.
     */
    private Map<String,Object> mStoreParamMap;

    public StorePresenterImpl(IStoreContract.IStoreView iStoreView) {
        super(iStoreView);
        // Paging defaults are set once here, so every request built from this map asks for pages
        // of 20.
        mStoreParamMap = new HashMap<>();
        mStoreParamMap.put("isPaging",true);
        mStoreParamMap.put("limit",20);
    }

    @Override
    public void getStoreList() {
        // Example: with getPage() returning 2, the body carries isPaging true, limit 20,
        // currentPage 2 and isTop true, plus the province and city the view reports.
        mStoreParamMap.put("currentPage", getView().getPage());
        mStoreParamMap.put("isTop",true);
        mStoreParamMap.put("province",getView().getProvince());
        mStoreParamMap.put("city",getView().getCity());

        // getStoreList and getRecommendStoreList call the same endpoint; only isTop and the
        // success callback differ.
        ApiFactory.getInstance().getStoreList(RequestUtils.toBody(mStoreParamMap))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<StoreListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    protected void onSuccess(StoreListBean data) {
                        getView().getStoreListSucc(data);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        getView().requestFail(errorMsg);
                    }
                });
    }

    @Override
    public void getRecommendStoreList() {
        // Sets currentPage and isTop but not province or city, so values left in the map by an
        // earlier getStoreList call are sent again here; before any such call those keys are
        // absent.
        mStoreParamMap.put("currentPage", getView().getPage());
        mStoreParamMap.put("isTop",false);
        ApiFactory.getInstance().getStoreList(RequestUtils.toBody(mStoreParamMap))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<StoreListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    protected void onSuccess(StoreListBean data) {
                        getView().getRecommendSucc(data);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        getView().requestFail(errorMsg);
                    }
                });
    }

    @Override
    public void getAllStore() {
        // A separate map with only the paging keys, so this request carries no isTop, province or
        // city, whatever the shared map holds.
        Map<String,Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("isPaging",true);
        stringObjectMap.put("limit",20);
        stringObjectMap.put("currentPage",getView().getPage());
        ApiFactory.getInstance().getStoreList(RequestUtils.toBody(stringObjectMap))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<StoreListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    protected void onSuccess(StoreListBean data) {
                        getView().getAllStoreSucc(data);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        getView().requestFail(errorMsg);
                    }
                });
    }

    @Override
    public void getStoreDetail() {
        Map<String,Object> storeMapParam = new HashMap<>();
        // The store id from the view is the only key in the detail request.
        storeMapParam.put("id",getView().getStoreId());
        ApiFactory.getInstance().getStoreDetail(RequestUtils.toBody(storeMapParam))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<StoreDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    protected void onSuccess(StoreDetailBean data) {
                        getView().getStoreDetailSucc(data);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        getView().requestFail(errorMsg);
                    }
                });
    }
}
