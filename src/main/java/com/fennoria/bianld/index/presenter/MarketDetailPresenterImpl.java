/*
 * Loads the detail of one market item for the view. The view supplies the item id, which is sent
 * to the server as a request body, and the result or the error message goes back to the view's
 * callbacks.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.index.MarketDetailBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IMarketDetailContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MarketDetailPresenterImpl extends BasePresenterImpl<IMarketDetailContract.IMarketDetailView> implements IMarketDetailContract.IMarketDetailPresenter {

    public MarketDetailPresenterImpl(IMarketDetailContract.IMarketDetailView iView) {
        super(iView);
    }

    @Override
    public void getMarketDetail() {
        // The request body holds one "id" entry, read from the view when getMarketDetail runs
        // rather than when the presenter is built, so the view must hold the id by then.
        Map<String, Object> map = new HashMap<>();
        map.put("id", getView().getMarketId());
        ApiFactory.getInstance().getMarketDetail(RequestUtils.toBody(map))
                .compose(RxHelper.<MarketDetailBean>handleResult())
                .subscribe(new MySubscribe<MarketDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter through add.
                        add(d);
                    }

                    @Override
                    protected void onSuccess(MarketDetailBean marketDetailBean) {
                        getView().getMarketDetailSucc(marketDetailBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
