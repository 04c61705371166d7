/*
 * Declares the bank card binding contract. The view supplies the bank, card number, reserved
 * mobile, SMS code and request number. It receives user info, the supported bank list, the
 * send-code result and the bind result. The request number is expected back through getRequestNo
 * when resending or binding.
 */
package com.fennoria.bianld.auth.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.auth.BindBankMobileCodeResultBean;
import com.fennoria.bianld.entity.auth.SupportBankBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;

import java.util.List;

/**
 * 银行卡认证
 */
public interface BankCardAuthContract {
    interface IBankCardAuthView extends IBaseView {
        void dateCheckFail(String message);

        String getBankOfDeposit();

        /**
         * Sent as bankCode next to the bank name; the presenter does not check it for emptiness.
         */
        String getBankOfDepositNo();

        String getBankCardCode();

        String getMobile();

        String getMobileCode();

        /**
         * Null until a code was sent.
         */
        String getRequestNo();

        void getUnencryptedUserInfoSucc(UnencryptedUserInfoBean bean);

        void getBankListSucc(List<SupportBankBean.BankListBean> bankList);

        void sendMobileSucc(BindBankMobileCodeResultBean bean);

        void bindBankCardSucc();
    }

    interface IBankCardAuthPresenter extends IBasePresenter {
        void getUnencryptedUserInfo();

        void getBankList();

        void sendMobileCode();

        void againSendMobileCode();

        void bindBankCard();
    }
}
