package com.zenmerix.dongjianpu.bean;

/** The API server's answer to a WeChat code: the token it issued. */
public class LoginBean {
    private int code;
    private String msg;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
