/*
 * Declares the login flow contract. The view supplies the phone number, image code, image token
 * and SMS code. It receives the image token, the SMS-sent and login callbacks, or a validation
 * message through dateCheckFail.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;

public interface LoginContract {
    interface ILoginView extends IBaseView {
        void getImageCodeSucc(String token);

        void getMobileCodeSucc();

        void loginSucc();

        void dateCheckFail(String msg);

        String getImageCodeToken();

        String getMobile();

        String getImageCode();

        String getMobileCode();
    }

    interface ILoginPresenter extends IBasePresenter {
        void getImageCode();

        void getMobileCode();

        void login();
    }
}
