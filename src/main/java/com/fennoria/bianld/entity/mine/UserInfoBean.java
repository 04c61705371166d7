/*
 * User-info result nested as account. account splits into user (id, phone-number account, user
 * type, total credit limit) and certificationMap. certificationMap holds one PrivilegeDetailBean
 * for each certification kind, plus the privilege entry. Each entry carries its own type and
 * status, so callers read certification state one field at a time.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

/**用户信息>>返回结果*/
public class UserInfoBean extends BaseResult {

    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }

    public static class AccountBean {
        private UserBean user;
        /**
         * This reference reads null when absent, like every object field here. Check it before
         * reading any entry inside it.
         */
        private CertificationMapBean certificationMap; // 各项认证

        public UserBean getUser() {
            return user;
        }

        public CertificationMapBean getCertificationMap() {
            return certificationMap;
        }

        public static class UserBean {
            private int id; // 用户id
            private String account; // 账号(手机号)
            private int userType; // 0普通用户 1门店用户
            /**
             * The credit limit is a double, and a missing value reads as 0.0.
             */
            private double totalCreditLimit; // 总额度

            public int getId() {
                return id;
            }

            public String getAccount() {
                return account;
            }

            public int getUserType() {
                return userType;
            }

            public double getTotalCreditLimit() {
                return totalCreditLimit;
            }
        }

        public static class CertificationMapBean {
            private PrivilegeDetailBean contacts; // 联系人认证
            private PrivilegeDetailBean identity; // 身份证认证
            private PrivilegeDetailBean living; // 活体认证
            private PrivilegeDetailBean bankCard; // 银行卡认证
            /**
             * operator is the only entry typed OperatorBean. That subclass adds no members, so it
             * reads exactly like the other entries.
             */
            private OperatorBean operator; // 运营商认证
            private PrivilegeDetailBean privilege; // 特权

            public PrivilegeDetailBean getContacts() {
                return contacts;
            }

            public PrivilegeDetailBean getIdentity() {
                return identity;
            }

            public PrivilegeDetailBean getLiving() {
                return living;
            }

            public PrivilegeDetailBean getBankCard() {
                return bankCard;
            }

            public OperatorBean getOperator() {
                return operator;
            }

            public PrivilegeDetailBean getPrivilege() {
                return privilege;
            }

            /**
             * This class adds nothing to PrivilegeDetailBean, so an OperatorBean can be passed
             * anywhere a PrivilegeDetailBean is expected.
             */
            public static class OperatorBean extends PrivilegeDetailBean {
            }
        }
    }
}
