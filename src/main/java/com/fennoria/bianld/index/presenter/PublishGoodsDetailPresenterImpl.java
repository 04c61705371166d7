/*
 * Loads the detail of one published goods item. The view supplies the goods id, which is sent as
 * the only body field, and the decoded PublishGoodsDetailBean or the failure message is passed
 * back to the view.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.found.PublishGoodsDetailBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IPublishGoodsDetailContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class PublishGoodsDetailPresenterImpl extends BasePresenterImpl<IPublishGoodsDetailContract.IPublishGoodsDetailView> implements IPublishGoodsDetailContract.IPublishGoodsDetailPresenter {

    public PublishGoodsDetailPresenterImpl(IPublishGoodsDetailContract.IPublishGoodsDetailView iView) {
        super(iView);
    }

    @Override
    public void getGoodsDetail() {
        // Only the "id" key is sent, and it is read from the view at the moment getGoodsDetail
        // runs.
        Map<String, Object> map = new HashMap<>();
        map.put("id", getView().getGoodsId());
        ApiFactory.getInstance().getPublishGoodsDetail(RequestUtils.toBody(map))
                .compose(RxHelper.<PublishGoodsDetailBean>handleResult())
                .subscribe(new MySubscribe<PublishGoodsDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Gives the subscription to the base presenter through add.
                        add(d);
                    }

                    @Override
                    protected void onSuccess(PublishGoodsDetailBean publishGoodsDetailBean) {
                        // The bean goes to the view as decoded, with no checks in this class.
                        getView().getGoodsDetailSucc(publishGoodsDetailBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
