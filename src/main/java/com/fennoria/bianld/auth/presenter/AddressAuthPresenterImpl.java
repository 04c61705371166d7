/*
 * Checks that a contact and a relation were chosen, then posts both to the contact check endpoint
 * and tells the view whether it worked. The request's Disposable is added to the presenter's set,
 * so destroying the screen cancels the request.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import com.fennoria.bianld.auth.contract.AddressAuthContract;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人认证的Presenter层实现
 */
public class AddressAuthPresenterImpl extends BasePresenterImpl<AddressAuthContract.IAddressAuthView> implements AddressAuthContract.IAddressAuthPresenter {

    public AddressAuthPresenterImpl(AddressAuthContract.IAddressAuthView view) {
        super(view);
    }

    @Override
    public void submit() {
        String contactMobile = getView().getContactMobile();
        int relation = getView().getRelation();
        // The contact is checked before the relation, so with neither chosen the user only sees
        // the contact prompt.
        if (TextUtils.isEmpty(contactMobile)) {
            getView().dataCheckFail("请选择联系人");
            return;
        }
        // Zero is the no-choice value; any other index, e.g. 2, is sent unchanged under the
        // "relation" key.
        if (relation == 0) {
            getView().dataCheckFail("请选择与本人关系");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("contactMobile", contactMobile);
        map.put("relation", relation);
        ApiFactory.getInstance().addressAuth(RequestUtils.toBody(map))
                .compose(RxHelper.<BaseResult>handleResult())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets dispose() in BasePresenterImpl cancel this
                        // call.
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        getView().submitSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // Server failures go to requestFail, while dataCheckFail is kept for the
                        // local checks above.
                        getView().requestFail(msg);
                    }
                });
    }
}
