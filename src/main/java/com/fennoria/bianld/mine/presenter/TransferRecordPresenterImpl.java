/*
 * Pages transfer records filtered by transfer type and submits delivery details for a buy-back
 * record. getRecord reuses a field map and refreshes the page and type on each call.
 * submitDeliveryMessage checks the two delivery fields locally before any request, then reports
 * success through submitDeliveryMessageSucc. Request failures go to requestFail in both paths.
 */
package com.fennoria.bianld.mine.presenter;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.mine.TransferRecordBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.mine.contract.ITransferRecordContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class TransferRecordPresenterImpl extends BasePresenterImpl<ITransferRecordContract.ITransferRecordView> implements ITransferRecordContract.ITransferRecordPresenter {

    /**
     * Holds limit 20 and paging on from the constructor; currentPage and transferType are
     * overwritten on every getRecord call, so earlier values for those keys never carry over.
     */
    private Map<String, Object> mRecordMap = new HashMap<>();

    public TransferRecordPresenterImpl(ITransferRecordContract.ITransferRecordView baseView) {
        super(baseView);
        mRecordMap.put("isPaging", true);
        mRecordMap.put("limit", 20);
    }

    @Override
    public void getRecord() {
        mRecordMap.put("currentPage", getView().getPage());
        mRecordMap.put("transferType", getView().getTransferType());
        ApiFactory.getInstance().getTransferRecord(RequestUtils.toBody(mRecordMap)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<TransferRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(TransferRecordBean bean) {
                getView().getRecordSucc(bean.getData());
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }

    @Override
    public void submitDeliveryMessage() {
        String companyName = getView().getDeliveryCompanyName();
        String trackingNumber = getView().getDeliveryNo();
        // The company name is checked first, so when both fields are empty only the company prompt
        // reaches dataCheckFail, and nothing is sent.
        if (TextUtils.isEmpty(companyName)) {
            getView().dataCheckFail("请填写物流公司");
            return;
        }
        if (TextUtils.isEmpty(trackingNumber)) {
            getView().dataCheckFail("请填写快递单号");
            return;
        }
        // The body reads the record number, the company and the tracking number from the view
        // again; the record number is not checked here.
        Map<String, Object> params = new HashMap<>();
        params.put("buyBackRecordNo", getView().getBuyBackRecordNo());
        params.put("logisticsCompany", getView().getDeliveryCompanyName());
        params.put("trackingNumber", getView().getDeliveryNo());
        ApiFactory.getInstance().submitDeliveryMessage(RequestUtils.toBody(params)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(BaseResult baseResult) {
                // The response body is ignored; the view is only told that the submission
                // succeeded.
                getView().submitDeliveryMessageSucc();
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }
}
