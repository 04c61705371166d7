/*
 * Holds an agreement response on top of BaseResult: the agreement page URL and a flag for whether
 * it has been signed.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

/**协议>>返回结果*/
public class AgreementResultBean extends BaseResult {

    private String agreementUrl; // 	协议页面
    private boolean isAgreement; // 	是否签署协议

    public boolean isAgreement() {
        return isAgreement;
    }

    public void setAgreement(boolean agreement) {
        isAgreement = agreement;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
