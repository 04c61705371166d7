/*
 * Drives the transfer application form: getImageCode fetches a captcha image, and applyTransfer
 * validates the view's inputs, builds the request body and submits it together with the image code
 * token the view supplies. Validation failures go to dataCheckFail and stop before any request;
 * server failures go to requestFail.
 */
package com.fennoria.bianld.store.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.ImageCodeBean;
import com.fennoria.bianld.entity.store.ApplyTransferResultBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.store.contract.ITransferContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class TransferPresenterImpl extends BasePresenterImpl<ITransferContract.ITransferView> implements ITransferContract.ITransferPresenter {

    public TransferPresenterImpl(ITransferContract.ITransferView iTransferView) {
        super(iTransferView);
    }

    @Override
    public void getImageCode() {
        // Unlike the other requests here, this one skips RxHelper.handleResult: it sets its own
        // threads, working on io and delivering on the Android main thread, and the raw
        // ImageCodeBean reaches the view in onNext.
        ApiFactory.getInstance().getImageCode(RequestUtils.defaultBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    public void onNext(ImageCodeBean imageCodeBean) {
                        getView().getImageCodeSucc(imageCodeBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable's own message is the failure text the view receives.
                        getView().requestFail(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void applyTransfer() {
        String conversionCode = getView().getConversionCode();
        String orderNo = getView().getOrderNo();
        String imageCode = getView().getImageCode();
        int transferType = getView().getTransferType();
        // Checks run in a fixed order, order number then image code, and only the first empty
        // field's prompt is shown.
        if(TextUtils.isEmpty(orderNo)){
            getView().dataCheckFail("请输入订单编号");
            return;
        }
        if (TextUtils.isEmpty(imageCode)){
            getView().dataCheckFail("请输入图形验证码");
            return;
        }
        Map<String,Object> transferParam = new HashMap<>();
        // buyBackType is always 0 here, while transferType comes from the view.
        transferParam.put("buyBackType",0);
        transferParam.put("imageCode",imageCode);
        transferParam.put("imageToken",getView().getImageCodeToken());
        transferParam.put("pickupOrderNo",orderNo);
        transferParam.put("supplierId",getView().getStoreId());
        transferParam.put("transferType",transferType);
        // transfer type 0 also requires the pickup code
        if (transferType == 0){
            // This check runs after the map is filled, but returning here still sends nothing.
            // Example: type 0 with an empty code shows the prompt and stops; type 1 with an empty
            // code goes ahead without a pickUpCode key.
            if (TextUtils.isEmpty(conversionCode)){
                getView().dataCheckFail("请输入兑换码");
                return;
            }
            transferParam.put("pickUpCode",conversionCode);
        }
        ApiFactory.getInstance().applyTransfer(RequestUtils.toBody(transferParam))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<ApplyTransferResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        add(disposable);
                    }

                    @Override
                    protected void onSuccess(ApplyTransferResultBean data) {
                        getView().applyTransferSucc(data);
                    }

                    @Override
                    protected void onFailed(String errorMsg) {
                        getView().requestFail(errorMsg);
                    }
                });
    }
}
