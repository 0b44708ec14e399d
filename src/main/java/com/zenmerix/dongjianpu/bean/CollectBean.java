/*
 * Reply to saving or cancelling a collection: a status code and a message.
 */
package com.zenmerix.dongjianpu.bean;

public class CollectBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
