/*
 * Loads one page of bill records at a time: a field map holds fixed paging settings, each call
 * adds the view's current page, and the result or the error is passed to the view.
 */
package com.fennoria.bianld.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.MyBillsRecordBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.mine.contract.IMyBillsContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MyBillsPresenterImpl extends BasePresenterImpl<IMyBillsContract.IMyBillsView> implements IMyBillsContract.IMyBillsPresenter {

    /**
     * Reused across calls: limit and isPaging are set once in the constructor, and currentPage is
     * overwritten on every getBills call.
     */
    private Map<String, Object> mBillsParamsMap = new HashMap<>();

    public MyBillsPresenterImpl(IMyBillsContract.IMyBillsView baseView) {
        super(baseView);
        mBillsParamsMap.put("limit", 20);
        mBillsParamsMap.put("isPaging", true);
    }

    @Override
    public void getBills() {
        // The page comes from the view, so page 3 sends currentPage 3 together with limit 20,
        // asking for that slice of 20 records.
        mBillsParamsMap.put("currentPage", getView().getPage());
        ApiFactory.getInstance().getBillsRecord(RequestUtils.toBody(mBillsParamsMap)).compose(RxHelper.handleResult()).subscribe(new MySubscribe<MyBillsRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            protected void onSuccess(MyBillsRecordBean bean) {
                getView().getBillsSucc(bean);
            }

            @Override
            protected void onFailed(String errorMsg) {
                getView().requestFail(errorMsg);
            }
        });
    }
}
