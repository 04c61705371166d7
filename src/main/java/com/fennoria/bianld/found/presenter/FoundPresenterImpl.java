/*
 * Runs the three network calls behind the goods screen and reports each result to the view. Each
 * method builds a parameter map, turns it into a request body with RequestUtils.toBody, sends it
 * through the ApiFactory singleton and passes the stream through RxHelper.handleResult. It then
 * subscribes with a MySubscribe whose onSubscribe hands the Disposable to the base presenter's
 * add. Success goes to the matching view callback and each failure to the view's requestFail,
 * where the view undoes the paging or loading state it set.
 */
package com.fennoria.bianld.found.presenter;

import io.reactivex.disposables.Disposable;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.found.contract.IFoundContract;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class FoundPresenterImpl extends BasePresenterImpl<IFoundContract.IFoundView> implements IFoundContract.IFoundPresenter{

    public FoundPresenterImpl(IFoundContract.IFoundView view) {
        super(view);
    }

    @Override
    public void getLabelList() {
        Map<String, Object> params = new HashMap<>();
        // Fixed filter values are sent with every label request; nothing from the view goes into
        // it.
        params.put("status", 1);
        params.put("type", 1);
        ApiFactory.getInstance().getLabelList(RequestUtils.toBody(params)).compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<FoundLabelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(FoundLabelListBean foundLabelListBean) {
                        getView().getLabelListSucc(foundLabelListBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void getPublishList() {
        Map<String, Object> params = new HashMap<>();
        // Page, search text and label are read from the view when the call starts, so the view
        // must set them first; labelId is null when no label is selected.
        params.put("currentPage", getView().getPage());
        // Page size 20; FoundFragment treats a page with fewer than 20 items as the last one.
        params.put("limit", 20);
        params.put("description", getView().getSearchContent());
        params.put("labelId", getView().getLabel());
        params.put("status", 2);
        ApiFactory.getInstance().queryPublishGoodsList(RequestUtils.toBody(params)).compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<PublishGoodsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(PublishGoodsBean publishGoodsBean) {
                        getView().getPublishListSucc(publishGoodsBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void isCanPublish() {
        Map<String, Object> params = new HashMap<>();
        // Checks the user's own goods list, first page only, filtered by status 1; only whether it
        // has any entry matters.
        params.put("isPaging", true);
        params.put("limit", 20);
        params.put("currentPage", 1);
        params.put("status", 1);
        ApiFactory.getInstance().queryMyPublishGoodsList(RequestUtils.toBody(params)).compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<PublishGoodsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(PublishGoodsBean publishGoodsBean) {
                        // One or more entries gives false, and a null or empty list gives true;
                        // e.g. size 0 lets the view open the publish screen.
                        if (publishGoodsBean.getData().getList() != null && publishGoodsBean.getData().getList().size() > 0) {
                            getView().isCanPublish(false);
                        } else {
                            getView().isCanPublish(true);
                        }
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
