/*
 * Fetches one bill's detail: the view's type and order go into a request body built by
 * RequestUtils.toBody, the response passes through RxHelper.handleResult, and the bean or the
 * error message goes back to the view.
 */
package com.fennoria.bianld.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.BillsDetailBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.mine.contract.MyBillsDetailContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MyBillsDetailPresenterImpl extends BasePresenterImpl<MyBillsDetailContract.IMyBillsDetailView> implements MyBillsDetailContract.IMyBillsDetailPresenter {


    public MyBillsDetailPresenterImpl(MyBillsDetailContract.IMyBillsDetailView baseView) {
        super(baseView);
    }

    @Override
    public void getBillsDetail() {
        // A fresh map is built on every call, so nothing from an earlier request reaches this one,
        // and both values are read from the view at call time.
        Map<String,Object> params = new HashMap<>();
        params.put("type", getView().getBillsType());
        params.put("order", getView().getOrder());
        ApiFactory.getInstance().getBillsDetail(RequestUtils.toBody(params)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<BillsDetailBean>() {
            // Each subscription is handed to the base presenter through add.
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(BillsDetailBean bean) {
                getView().getBillsDetailSucc(bean);
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }
}
