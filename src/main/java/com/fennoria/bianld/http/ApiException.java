/*
 * An unchecked exception that carries a server result code and message. getMessage returns the
 * message stored here rather than one passed to the superclass.
 */
package com.fennoria.bianld.http;

public class ApiException extends RuntimeException{
    private String mCode;
    private String mMessage;

    public ApiException(String code,String message){
        mCode = code;
        mMessage = message;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    /**
     * Result codes compared against server responses. UNKNOW_ERROR is also raised locally by
     * RxHelper when a response has no code at all.
     */
    public interface ErrorCode{
        String UNKNOW_ERROR = "9999";
        String NO_LOGIN = "9995";
        String HAS_TRANFER_ORDER = "SP0021";
        String NO_PRIVILEGE = "SP0020";
        String STORE_DONT_SUPPORT = "BB0031";
    }
}
