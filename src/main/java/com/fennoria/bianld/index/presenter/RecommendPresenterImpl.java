/*
 * Requests one page of the recommended market list. The view supplies the page number, the page
 * size is fixed, and the MarketListBean or the failure message goes back to the view.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IRecommendContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenterImpl extends BasePresenterImpl<IRecommendContract.IRecommendView> implements IRecommendContract.IRecommendPresenter {


    public RecommendPresenterImpl(IRecommendContract.IRecommendView iView) {
        super(iView);
    }

    @Override
    public void getRecommend() {
        Map<String, Object> map = new HashMap<>();
        // Paging is on with a limit of 20, so each call asks for 20 items of the page the view
        // reports. To get the next page, the view must change what getPage returns before calling
        // again.
        map.put("currentPage", getView().getPage());
        map.put("isPaging", true);
        map.put("limit", 20);
        ApiFactory.getInstance().getMarketList(RequestUtils.toBody(map))
                .compose(RxHelper.<MarketListBean>handleResult())
                .subscribe(new MySubscribe<MarketListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter.
                        add(d);
                    }

                    @Override
                    protected void onSuccess(MarketListBean marketListBean) {
                        getView().getRecommendSucc(marketListBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
