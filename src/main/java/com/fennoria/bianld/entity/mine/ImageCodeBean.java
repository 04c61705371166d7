/*
 * Holds one token string; the setter stores it and the getter returns it unchanged.
 */
package com.fennoria.bianld.entity.mine;

public class ImageCodeBean {

    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
