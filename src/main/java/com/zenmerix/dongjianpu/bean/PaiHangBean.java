/*
 * Ranking list reply. SearchActivity parses pagenav as the page count, with empty meaning 0, and
 * shows contents like search rows.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.List;

public class PaiHangBean {
    private String code;
    private String pagenav;
    private List<ContentListBean.Content> contents;

    public String getCode() {
        return code;
    }

    public String getPagenav() {
        return pagenav;
    }

    public List<ContentListBean.Content> getContents() {
        return contents;
    }
}
