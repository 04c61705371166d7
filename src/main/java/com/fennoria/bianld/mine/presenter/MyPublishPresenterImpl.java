/*
 * Lists published goods page by page and deletes or cancels one entry. Both public methods deliver
 * a page bean to getMyPublishGoodsSucc, so the view refreshes the same way after a plain load and
 * after a removal. The removal path chains a list reload onto the cancel or delete request. Errors
 * from either path go to requestFail.
 */
package com.fennoria.bianld.mine.presenter;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.mine.contract.IMyPublishContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MyPublishPresenterImpl extends BasePresenterImpl<IMyPublishContract.IMyPublishView> implements IMyPublishContract.IMyPublishPresenter {


    public MyPublishPresenterImpl(IMyPublishContract.IMyPublishView baseView) {
        super(baseView);
    }

    @Override
    public void getMyPublishGoods() {
        // Uses the same fixed paging settings as the reload inside deleteOrCancelGoods, so the two
        // must be changed together; page 2 sends currentPage 2 with limit 20.
        Map<String, Object> params = new HashMap<>();
        params.put("isPaging", true);
        params.put("limit", 20);
        params.put("currentPage", getView().getPage());
        ApiFactory.getInstance().queryMyPublishGoodsList(RequestUtils.toBody(params)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<PublishGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(PublishGoodsBean bean) {
                getView().getMyPublishGoodsSucc(bean);
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }

    @Override
    public void deleteOrCancelGoods(boolean isDelete) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", getView().getGoodsId());
        // The flag picks the operation code: true sends 2 and false sends 1, while the goods id is
        // read from the view at call time.
        params.put("cancelOrDelete", isDelete ? 2 : 1);
        // flatMap starts the reload only after the first request passes handleResult; if that
        // request errors, the reload is skipped and the error goes straight to the subscriber.
        ApiFactory.getInstance().cancelOrDeletePublish(RequestUtils.toBody(params)).compose(RxHelper.handleResult()).flatMap(new Function<BaseResult, ObservableSource<PublishGoodsBean>>() {
            @Override
            public ObservableSource<PublishGoodsBean> apply(BaseResult baseResult) throws Exception {

                Map<String, Object> params = new HashMap<>();
                params.put("isPaging", true);
                params.put("limit", 20);
                // The page is read when the first request completes, not when deleteOrCancelGoods
                // was called, so whatever page the view shows at that moment is the one reloaded.
                params.put("currentPage", getView().getPage());
                return ApiFactory.getInstance().queryMyPublishGoodsList(RequestUtils.toBody(params)).compose(RxHelper.handleResult());
            }
        }).subscribe(new MySubscribe<PublishGoodsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(PublishGoodsBean bean) {
                getView().getMyPublishGoodsSucc(bean);
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }
}
