/*
 * Groups integer and string codes by domain in nested interfaces, so each one is referenced
 * through its group, as in StatusConstant.PublishStatus.PASS.
 */
package com.fennoria.bianld.base;

/**
 * 状态管理
 */

public interface StatusConstant {
    interface UserType{
        int NORMAL = 0;
        int STORE = 1;
    }

    interface PrivilegeStatus{
        int NOT_APPLY = 0;
        int APPLING = 1;
        int APPLY_SUCC = 2;
        int FAILURE = 3;
        int APPLY_FAIL = 4;
    }

    /**
     * PrivilegeType and PublishStatus start at 1, so a value of 0 matches none of their entries.
     */
    interface PrivilegeType{
        int CONTRACTS = 1;
        int IDENTITY = 2;
        int LIVING = 3;
        int BANKCARD = 4;
        int OPERATOR = 5;
    }

    interface TransferStatus {
        int THIRD_DEAL = 0;
        int SUCC = 1;
        int FAIL = 2;
    }

    interface TransferType {
        int COUPON = 0;
        int ENTITY = 1;
    }

    /**
     * BuyBackType.TRANSFER and BillType.TRANSFER both equal 0 but belong to different groups, so a
     * code only has meaning inside one group.
     */
    interface BuyBackType {
        int TRANSFER = 0;
        int EXCHANGE = 1;
    }

    interface BillType {
        int TRANSFER = 0;
        int RECHARGE = 1;
    }

    interface DeliveryStatus {
        int NO_SEND = 0;
        int SEND = 1;
        int CONFIRM = 2;
        int TO_THE_ACCOUNT = 3;
    }

    interface PublishStatus {
        int REVIEW = 1;
        int PASS = 2;
        int NOT_PASS = 3;
        int CANCEL_PUBLISH = 4;
        int SOLD_OUT = 5;
    }

    /**
     * Each value equals the name of its constant, and these codes are compared as strings with
     * equals.
     */
    interface TaskWaitType {
        String MOBILE = "MOBILE";
        String NAME = "NAME";
        String MOBILE_PICTURE = "MOBILE_PICTURE";
        String PICTURE = "PICTURE";
        String IDCARD_NAME = "IDCARD_NAME";
        String IDCARD = "IDCARD";
        String PASSWORD = "PASSWORD";
    }

    interface TaskStatus {
        int COLLECTIONING = 0;
        int INTERACTION = 1;
        int COLLECTION_SUCC = 2;
        int COLLECTION_FAIL = 3;
    }

    interface ApiServiceType {
        String DEV = "dev";
        String TEST = "test";
    }

    /**
     * These codes are two-character strings such as "01", so match them with equals, not by number
     * or with ==.
     */
    interface Update {
        String NOT = "00";
        String IS_NOW = "04";
        String RECOMMEND = "02";//推荐升级
        String FORCED = "01";//强制升级
    }
}
