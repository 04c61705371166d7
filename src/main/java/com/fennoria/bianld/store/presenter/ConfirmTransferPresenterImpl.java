/*
 * Sends the confirm request for one buy-back record and routes the outcome back to the view. The
 * record number is read from the view at call time, the response passes through
 * RxHelper.handleResult, and MySubscribe splits it into onSuccess or onFailed.
 */
package com.fennoria.bianld.store.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.store.ConfirmTransferResultBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.store.contract.IConfirmTransferContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfirmTransferPresenterImpl extends BasePresenterImpl<IConfirmTransferContract.IConfirmTransferView> implements IConfirmTransferContract.IConfirmTransferPresenter {

    public ConfirmTransferPresenterImpl(IConfirmTransferContract.IConfirmTransferView iConfirmTransferView) {
        super(iConfirmTransferView);
    }

    @Override
    public void confirmTransfer() {
        Map<String,Object> paramMap = new HashMap<>();
        // The body holds a single key, buyBackRecordNo, read from the view when this method runs.
        paramMap.put("buyBackRecordNo",getView().getBuyBackRecordNo());
        ApiFactory.getInstance().confirmTransfer(RequestUtils.toBody(paramMap))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<ConfirmTransferResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    protected void onSuccess(ConfirmTransferResultBean data) {
                        getView().confirmTransferSucc(data);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        // Failures go to the view's shared requestFail rather than to a
                        // confirm-specific callback.
                        getView().requestFail(errorMsg);
                    }
                });
    }
}
