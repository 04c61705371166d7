/*
 * Checks the name and current address typed on the confirm screen. It then sends them with the ID
 * number from the earlier recognition result and reports the reply to the view. The request is
 * registered with the presenter's disposables, so it is cancelled with the screen.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import com.fennoria.bianld.auth.contract.ConfirmIdCardContract;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份信息确认的Presenter层实现
 */
public class ConfirmIdCardPresenterImpl extends BasePresenterImpl<ConfirmIdCardContract.IConfirmIdCardView> implements ConfirmIdCardContract.IConfirmIdCardPresenter {

    public ConfirmIdCardPresenterImpl(ConfirmIdCardContract.IConfirmIdCardView view) {
        super(view);
    }

    @Override
    public void confirmIdCardData() {
        String name = getView().getName();
        String address = getView().getAddress();
        // Name is checked first; one empty field ends the call with its own prompt.
        if (TextUtils.isEmpty(name)) {
            getView().dataCheckFail("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            getView().dataCheckFail("请输入现居住地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("address", address);// 现居住地址
        // The ID number is not typed but taken from the view's recognition result, which must not
        // be null here or this line throws.
        map.put("idNumber", getView().getIdCardData().getIdNumber());
        ApiFactory.getInstance().confirmIdCardData(RequestUtils.toBody(map))
                .compose(RxHelper.<BaseResult>handleResult())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        getView().ConfirmSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // A failed reply goes to requestFail instead of dataCheckFail.
                        getView().requestFail(msg);
                    }
                });
    }
}
