/*
 * Pages through transfer records newest first: a reused map carries the paging and ordering
 * settings, getRecord adds the view's page, and only the data part of the response reaches the
 * view.
 */
package com.fennoria.bianld.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.TransferRecordBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.mine.contract.IMyTransferRecordContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MyTransferRecordPresenterImpl extends BasePresenterImpl<IMyTransferRecordContract.IMyTransferRecordView> implements IMyTransferRecordContract.IMyTransferRecordPresenter {

    /**
     * Built once in the constructor with limit 20, paging on and descending order by create_time;
     * only currentPage changes between calls.
     */
    private Map<String, Object> mRecordMap = new HashMap<>();

    public MyTransferRecordPresenterImpl(IMyTransferRecordContract.IMyTransferRecordView baseView) {
        super(baseView);
        mRecordMap.put("isPaging", true);
        mRecordMap.put("limit", 20);
        mRecordMap.put("orderByDesc", "create_time");
    }

    @Override
    public void getRecord() {
        mRecordMap.put("currentPage", getView().getPage());
        ApiFactory.getInstance().getTransferRecord(RequestUtils.toBody(mRecordMap)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<TransferRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(TransferRecordBean bean) {
                // Only the DataBean inside the response is forwarded, so the view never receives
                // the outer bean.
                getView().getRecordSucc(bean.getData());
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }
}
