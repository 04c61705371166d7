/*
 * Drives the home screen by issuing independent network requests through ApiFactory and passing
 * each result to the IIndexView. Each method builds a body, either RequestUtils.defaultBody or a
 * map given to RequestUtils.toBody, and runs the response through RxHelper.handleResult. It then
 * registers the subscription with add and reports success to a view callback or failure to
 * requestFail. getMarketList adds a mapping step that reduces the response to its item list, and
 * isCanPublish turns the user's own goods list into a yes or no. The methods share no fields, so
 * they can be called in any order.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.entity.index.BannerBean;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.entity.index.NoticeListBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IIndexContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexPresenterImpl extends BasePresenterImpl<IIndexContract.IIndexView> implements IIndexContract.IIndexPresenter {
    public IndexPresenterImpl(IIndexContract.IIndexView view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        // Sends only the default body, and the UserInfoBean reaches the view unchanged.
        ApiFactory.getInstance()
                .getUserInfo(RequestUtils.defaultBody())
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter's add, as every request in
                        // this class does.
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        getView().getUserInfoSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });

    }

    @Override
    public void getNotice() {
        // Asks for announcements with paging on, currentPage 0 and ten per page, plus fixed values
        // for type, status and access.
        Map<String, Object> map = new HashMap<>();
        map.put("announcementType",1);
        map.put("currentPage",0);
        map.put("isPaging",true);
        map.put("limit",10);
        map.put("status",1);
        map.put("access",1);
        ApiFactory.getInstance()
                .getNoticeList(RequestUtils.toBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<NoticeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(NoticeListBean bean) {
                        getView().getNoticeSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }

    @Override
    public void getBanner() {
        Map<String, Object> map = new HashMap<>();
        // Only the platform value is sent, and the whole BannerBean goes to the view.
        map.put("platform",2);
        ApiFactory.getInstance()
                .getBanner(RequestUtils.toBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscribe<BannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BannerBean bean) {
                        getView().getBannerSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }

    @Override
    public void getMarketList() {
        // Requests currentPage 1 with a limit of 1 and paging on. These are fixed values, not
        // taken from the view.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage",1);
        map.put("isPaging",true);
        map.put("limit",1);
        // The response is moved to a computation thread for the mapping step and back to the
        // Android main thread before the subscriber runs. As a result, the view callbacks happen
        // on the UI thread.
        ApiFactory.getInstance()
                .getMarketList(RequestUtils.toBody(map))
                .compose(RxHelper.handleResult())
                .observeOn(Schedulers.computation())
                .map(new Function<MarketListBean, List<MarketListBean.DataBean.ListBean>>() {
                    // Marks every item in place and returns the response's own list object, not a
                    // copy. An empty list passes through unchanged and still reaches
                    // getMarketListSucc.
                    @Override
                    public List<MarketListBean.DataBean.ListBean> apply(MarketListBean marketListBean) throws Exception {
                        // Tag each item with the list item type before handing it to the view
                        for (int i = 0;i < marketListBean.getData().getList().size();i++){
                            marketListBean.getData().getList().get(i).setItemType(1);
                        }
                        return marketListBean.getData().getList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<MarketListBean.DataBean.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(List<MarketListBean.DataBean.ListBean> bean) {
                        // Receives the bare item list, not the MarketListBean wrapper.
                        getView().getMarketListSucc(bean);
                    }

                    @Override
                    protected void onFailed(String error) {
                        getView().requestFail(error);
                    }
                });
    }

    @Override
    public void isCanPublish() {
        // Queries the user's own published goods: the first page of up to 20 items with status 1.
        // Any item found blocks publishing.
        Map<String, Object> map = new HashMap<>();
        map.put("isPaging",true);
        map.put("limit",20);
        map.put("currentPage",1);
        map.put("status",1);
        ApiFactory.getInstance().queryMyPublishGoodsList(RequestUtils.toBody(map))
                .compose(RxHelper.<PublishGoodsBean>handleResult())
                .subscribe(new MySubscribe<PublishGoodsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(PublishGoodsBean bean) {
                        // A null or empty list yields true, and a list with one or more items, for
                        // example 3 entries, yields false. Only the first page of up to 20 is
                        // examined.
                        if (bean.getData().getList() != null && bean.getData().getList().size() > 0)
                        getView().isCanPublish(false);
                        else
                            getView().isCanPublish(true);
                    }

                    // A failed request reaches no view callback, so the view hears nothing from
                    // isCanPublish in that case.
                    @Override
                    protected void onFailed(String error) {

                    }
                });
    }
}
