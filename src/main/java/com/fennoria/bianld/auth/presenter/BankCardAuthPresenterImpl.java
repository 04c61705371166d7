/*
 * Drives bank card binding: it loads user info and the supported banks for the form, sends or
 * resends the SMS code, and binds the card. The three card steps start from cardParams, which
 * checks bank, card number and mobile and returns null after reporting the first missing one, so
 * the step ends without a request. Resend and bind add the request number the view holds, and bind
 * also checks it and the typed code. Every subscription goes into the presenter's disposables, so
 * destroying the screen cancels pending calls.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import com.fennoria.bianld.auth.contract.BankCardAuthContract;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.auth.BindBankMobileCodeResultBean;
import com.fennoria.bianld.entity.auth.SupportBankBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡认证的Presenter层实现
 */
public class BankCardAuthPresenterImpl extends BasePresenterImpl<BankCardAuthContract.IBankCardAuthView> implements BankCardAuthContract.IBankCardAuthPresenter {

    public BankCardAuthPresenterImpl(BankCardAuthContract.IBankCardAuthView view) {
        super(view);
    }

    @Override
    public void getUnencryptedUserInfo() {
        // The body is RequestUtils.defaultBody with no form fields, as for getBankList below.
        ApiFactory.getInstance().getUnencryptedUserInfo(RequestUtils.defaultBody())
                .compose(RxHelper.<UnencryptedUserInfoBean>handleResult())
                .subscribe(new MySubscribe<UnencryptedUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UnencryptedUserInfoBean bean) {
                        getView().getUnencryptedUserInfoSucc(bean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void getBankList() {
        ApiFactory.getInstance().getBankList(RequestUtils.defaultBody())
                .compose(RxHelper.<SupportBankBean>handleResult())
                .subscribe(new MySubscribe<SupportBankBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(SupportBankBean bean) {
                        // Only the inner bank list reaches the view; the rest of the response bean
                        // is dropped.
                        getView().getBankListSucc(bean.getBankList());
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void sendMobileCode() {
        // Null means cardParams has already shown its message, so nothing more is reported here.
        Map<String, Object> map = cardParams();
        if (map == null) {
            return;
        }
        ApiFactory.getInstance().sendBindCardMobileCode(RequestUtils.toBody(map))
                .compose(RxHelper.<BindBankMobileCodeResultBean>handleResult())
                .subscribe(new MySubscribe<BindBankMobileCodeResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BindBankMobileCodeResultBean bean) {
                        getView().sendMobileSucc(bean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void againSendMobileCode() {
        // Resend validates the same card fields again, so a field cleared after the first send
        // blocks the resend.
        Map<String, Object> map = cardParams();
        if (map == null) {
            return;
        }
        // Unlike bindBankCard, the request number is put in without a check, so whatever
        // getRequestNo returns, null included, is sent.
        map.put("requestNo", getView().getRequestNo());
        ApiFactory.getInstance().againSendBindCardMobileCode(RequestUtils.toBody(map))
                .compose(RxHelper.<BindBankMobileCodeResultBean>handleResult())
                .subscribe(new MySubscribe<BindBankMobileCodeResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BindBankMobileCodeResultBean bean) {
                        // Resend reuses sendMobileSucc, so the view handles the new response
                        // exactly as after the first send.
                        getView().sendMobileSucc(bean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    @Override
    public void bindBankCard() {
        Map<String, Object> map = cardParams();
        if (map == null) {
            return;
        }
        // Checks run in this order: card fields, request number, SMS code. With an empty bank and
        // no code sent, only the bank message appears.
        String requestNo = getView().getRequestNo();
        String mobileCode = getView().getMobileCode();
        if (TextUtils.isEmpty(requestNo)) {
            getView().dateCheckFail("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            getView().dateCheckFail("请输入短信验证码");
            return;
        }
        // With these two the body holds six keys: the four card fields plus requestNo and
        // mobileCode.
        map.put("requestNo", requestNo);
        map.put("mobileCode", mobileCode);
        ApiFactory.getInstance().bindBankCard(RequestUtils.toBody(map))
                .compose(RxHelper.<BaseResult>handleResult())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        getView().bindBankCardSucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        // Every network failure in this class goes to requestFail; dateCheckFail
                        // is only for local input checks.
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 校验开户行、卡号、预留手机号；不通过时提示并返回null
     */
    private Map<String, Object> cardParams() {
        String bankName = getView().getBankOfDeposit();
        String bankCardCode = getView().getBankCardCode();
        String mobile = getView().getMobile();
        // Each check returns at once, so the user sees one message per try; an empty bank and card
        // number give only the bank prompt.
        if (TextUtils.isEmpty(bankName)) {
            getView().dateCheckFail("请选择开户银行");
            return null;
        }
        if (TextUtils.isEmpty(bankCardCode)) {
            getView().dateCheckFail("请输入银行卡号");
            return null;
        }
        if (TextUtils.isEmpty(mobile)) {
            getView().dateCheckFail("请输入银行预留手机号");
            return null;
        }
        // A new map per call lets resend and bind add their own keys without touching other calls.
        Map<String, Object> map = new HashMap<>();
        map.put("bankName", bankName);
        // The bank number is read only once the checks pass and is sent unchecked, so an empty
        // value still goes through.
        map.put("bankCode", getView().getBankOfDepositNo());
        map.put("bankCardCode", bankCardCode);
        map.put("mobile", mobile);
        return map;
    }
}
