/*
 * Parsed reply of the search call: a code, the pagenav text and one Content per result row.
 * PaiHangBean reuses Content, so ranking rows and search rows reach SearchActivity as one list
 * type.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.List;

public class ContentListBean {
    private String code;
    private String pagenav;
    private List<Content> contents;

    public String getCode() {
        return code;
    }

    public String getPagenav() {
        return pagenav;
    }

    public List<Content> getContents() {
        return contents;
    }

    /** Type 1 is a picture score (an article, opened by aid); type 2 wraps a dynamic score. */
    public static class Content {
        /**
         * SearchActivity reads type to decide how a tapped row opens: 1 uses aid and title, and
         * any other value uses secondData's id.
         */
        private int type;
        private String aid;
        private String title;
        private String summary;
        private String catid;
        private String tag;
        private String username;
        private int viewnum;
        /**
         * Read only for rows whose type is not 1, so type 1 rows can leave it null.
         */
        private DynamicGraphBean.Data.SecondData secondData;

        public int getType() {
            return type;
        }

        /**
         * Together with setSecondData, this lets a dynamic score be wrapped as a Content row.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getCatid() {
            return catid;
        }

        public String getTag() {
            return tag;
        }

        public String getUsername() {
            return username;
        }

        public int getViewnum() {
            return viewnum;
        }

        public DynamicGraphBean.Data.SecondData getSecondData() {
            return secondData;
        }

        public void setSecondData(DynamicGraphBean.Data.SecondData secondData) {
            this.secondData = secondData;
        }
    }
}
