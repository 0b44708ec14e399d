/*
 * Member price reply. SearchActivity puts price into its member text.
 */
package com.zenmerix.dongjianpu.bean;

public class PriceNewBean {
    private int code;
    private String price;

    public int getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }
}
