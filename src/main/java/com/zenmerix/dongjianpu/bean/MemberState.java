/*
 * Reply of the member state call. SearchActivity shows the user as a member only when data.vip
 * equals 1.
 */
package com.zenmerix.dongjianpu.bean;

public class MemberState {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int vip;

        public int getVip() {
            return vip;
        }
    }
}
