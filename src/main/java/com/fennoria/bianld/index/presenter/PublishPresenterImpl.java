/*
 * Drives the publish-goods screen: getClassify loads the labels the user picks a category from,
 * and submit validates the form, uploads the photos and posts the listing. submit reads every
 * field from the view and stops at the first failed check, reporting it through dataCheckFail. If
 * every check passes, it builds a parameter map and starts a chain that turns the photos into
 * paths, request bodies and one multi-upload call. The returned URLs become the map's photoUrl
 * entry before the map is posted. Only the final outcome comes back on the main thread, as
 * publishSucc or requestFail.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.MutiUploadResultBean;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.index.SelectImgDataBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.index.contract.IPublishGoodsContract;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PublishPresenterImpl extends BasePresenterImpl<IPublishGoodsContract.IPublishGoodsView> implements IPublishGoodsContract.IPublishGoodsPresenter {

    public PublishPresenterImpl(IPublishGoodsContract.IPublishGoodsView iView) {
        super(iView);
    }

    @Override
    public void getClassify() {
        // Labels are requested with type and status both fixed at 1; the chosen label later comes
        // back through getClassifyId.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("status", 1);
        ApiFactory.getInstance().getLabelList(RequestUtils.toBody(map))
                .compose(RxHelper.<FoundLabelListBean>handleResult())
                .subscribe(new MySubscribe<FoundLabelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(FoundLabelListBean foundLabelListBean) {
                        getView().getClassifySucc(foundLabelListBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void submit() {
        // Every field is read once, up front, so the checks and the request see the same snapshot
        // of the form.
        String price = getView().getGoodsPrice();
        Integer labelId = getView().getClassifyId();
        String exchangeMode = getView().getBuyMethod();
        String contactPhone = getView().getMobile();
        String title = getView().getGoodsTitle();
        String description = getView().getDescribe();
        String province = getView().getProvince();
        String city = getView().getCity();
        // The view's list is copied, so removing an entry below leaves the view's own list
        // untouched.
        final List<SelectImgDataBean> uploadImgs = new ArrayList<>(getView().getUploadImgs());
        // The last entry is left out of both the photo count and the upload. A view list of three
        // entries gives two photos; a list of one gives zero, which fails the photo check.
        uploadImgs.remove(uploadImgs.size() - 1);

        // The checks run in a fixed order and the first failure wins: the view gets that one
        // message and nothing is sent.
        if (TextUtils.isEmpty(price)) {
            getView().dataCheckFail("请输入价格");
            return;
        }

        if (labelId == null) {
            getView().dataCheckFail("请选择一个分类标签");
            return;
        }

        if (TextUtils.isEmpty(exchangeMode)) {
            getView().dataCheckFail("请至少选择一个交易方式");
            return;
        }

        if (TextUtils.isEmpty(contactPhone)) {
            getView().dataCheckFail("请输入您的联系电话");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            getView().dataCheckFail("请输入标题");
            return;
        }

        // Lengths count chars: a one-char title fails, and a description needs at least 5 chars,
        // so a 4-char description fails below.
        if (title.length() < 2) {
            getView().dataCheckFail("标题最少2个字哦");
            return;
        }

        if (TextUtils.isEmpty(description)) {
            getView().dataCheckFail("描述未输入");
            return;
        }

        if (description.length() < 5) {
            getView().dataCheckFail("描述最少5个字哦");
            return;
        }

        // Both parts of the location are required; a province without a city fails this same
        // check.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            getView().dataCheckFail("请选取您的位置");
            return;
        }

        if (uploadImgs.size() == 0) {
            getView().dataCheckFail("请最少上传一张照片");
            return;
        }

        // The map is final because the publish step captures it and adds photoUrl only after the
        // upload returns.
        final Map<String, Object> map = new HashMap<>();
        // The price is parsed here, before the chain starts. A non-numeric string, such as a lone
        // point, is refused like a missing price.
        try {
            map.put("price", Double.valueOf(price));
        } catch (NumberFormatException e) {
            getView().dataCheckFail("请输入价格");
            return;
        }
        map.put("labelId", labelId);
        map.put("exchangeMode", exchangeMode);
        map.put("contactPhone", contactPhone);
        map.put("description", description);
        map.put("title", title);
        map.put("province", province);
        map.put("city", city);

        // Every step runs on the io scheduler; only the last observeOn moves the outcome to the
        // main thread for the view callbacks.
        Observable.just(uploadImgs)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<SelectImgDataBean>, List<String>>() {
                    @Override
                    public List<String> apply(List<SelectImgDataBean> selectImgDataBeans) throws Exception {
                        // Paths keep the list's order, so the upload follows the order the view
                        // gave.
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0; i < selectImgDataBeans.size(); i++) {
                            imgs.add(selectImgDataBeans.get(i).getPath());
                        }
                        return imgs;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, Map<String, RequestBody>>() {
                    @Override
                    public Map<String, RequestBody> apply(List<String> strings) throws Exception {
                        return RequestUtils.toFiles(strings);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Map<String, RequestBody>, ObservableSource<MutiUploadResultBean>>() {
                    @Override
                    public ObservableSource<MutiUploadResultBean> apply(Map<String, RequestBody> stringRequestBodyMap) throws Exception {
                        // flatMap chains the upload into the stream, so the publish step below
                        // runs only after the upload emits a result that has passed through
                        // handleResult.
                        return ApiFactory.getInstance().multiUpload(stringRequestBodyMap).compose(RxHelper.<MutiUploadResultBean>handleResult());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<MutiUploadResultBean, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(MutiUploadResultBean mutiUploadResultBean) throws Exception {
                        // The URLs are joined with commas. For URLs a and b, the builder holds
                        // "a,b," and the delete below trims the trailing comma to give "a,b".
                        StringBuilder url = new StringBuilder();
                        for (MutiUploadResultBean.FileUploadListBean bean : mutiUploadResultBean.getFileUploadList()) {
                            url.append(bean.getUrl() + ",");
                        }
                        url.delete(url.length() - 1, url.length());
                        // photoUrl is the only field added after validation; it goes into the
                        // shared map just before the publish body is built.
                        map.put("photoUrl", url.toString());
                        return ApiFactory.getInstance().publish(RequestUtils.toBody(map))
                                .compose(RxHelper.<BaseResult>handleResult());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // Success here means the publish call, not only the upload, went through
                        // handleResult.
                        getView().publishSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }
}
