/*
 * Loads one page of published goods filtered by the location and search text the view currently
 * holds, then hands the raw response to the view. Each call to getGoods reads the view's getters
 * again. The view therefore sets its page or filters first and then calls getGoods.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.ILocalOptimizationContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalOptimizationPresenterImpl extends BasePresenterImpl<ILocalOptimizationContract.ILocalOptimizationView> implements ILocalOptimizationContract.ILocalOptimizationPresenter {
    public LocalOptimizationPresenterImpl(ILocalOptimizationContract.ILocalOptimizationView view) {
        super(view);
    }

    @Override
    public void getGoods() {
        Map<String, Object> map = new HashMap<>();
        // The page number comes from the view, so paging is the view's job. For example, page 2
        // sends currentPage 2 with 20 items per page.
        map.put("currentPage",getView().getPage());
        map.put("limit",20);
        // Search text, city and province go into the map exactly as the view returns them,
        // including empty or null values.
        map.put("description",getView().getSearchContent());
        map.put("city",getView().getCity());
        map.put("province",getView().getProvince());
        // status is fixed at 2 for this listing, whereas the own-goods check in the home and main
        // presenters sends 1.
        map.put("status",2);
        ApiFactory.getInstance().queryPublishGoodsList(RequestUtils.toBody(map))
                .compose(RxHelper.<PublishGoodsBean>handleResult())
                .subscribe(new MySubscribe<PublishGoodsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(PublishGoodsBean bean) {
                        getView().getGoodsSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }
}
