/*
 * Carries a login result over EventBus. MineFragment acts only on loginType 2 with a non-empty
 * code, which it sends to the server in exchange for a token.
 */
package com.zenmerix.dongjianpu.bean;

public class MessageEvent {
    private String state;
    private int loginType;
    private String code;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
