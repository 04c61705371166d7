/*
 * Fetches the detail of one buy-back record by the number the view supplies, then passes the
 * buyBack part of the response to the view, or the error text to requestFail.
 */
package com.fennoria.bianld.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.BackRecordDetailBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.mine.contract.ITransferRecordDetailContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class TransferDetailPresenterImpl extends BasePresenterImpl<ITransferRecordDetailContract.ITransferRecordDetailView> implements ITransferRecordDetailContract.ITransferRecordDetailPresenter {


    public TransferDetailPresenterImpl(ITransferRecordDetailContract.ITransferRecordDetailView baseView) {
        super(baseView);
    }

    @Override
    public void getTransferRecordDetail() {
        Map<String, Object> params = new HashMap<>();
        // The record number is the only request field, and it is read from the view each time the
        // detail is requested.
        params.put("buyBackRecordNo", getView().getRecordNo());
        ApiFactory.getInstance().getBackRecordDetail(RequestUtils.toBody(params)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<BackRecordDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(BackRecordDetailBean bean) {
                // Only the BuyBackBean is forwarded, so the other fields of BackRecordDetailBean
                // never reach the view through this path.
                getView().getTransferRecordDetailSucc(bean.getBuyBack());
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }
}
