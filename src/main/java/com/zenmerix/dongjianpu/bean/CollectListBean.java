/*
 * Reply of the two collection list calls. CollectFragmentPersenter treats it as loaded only when
 * code is 0 and data is not null, and then hands data to the view.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.ArrayList;

public class CollectListBean {
    private int code;
    /**
     * Gson leaves this null when the reply has no data field.
     */
    private ArrayList<Data> data;

    public int getCode() {
        return code;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /** A dynamic score has id and song_name; a picture score music_id and title. */
    public static class Data {
        private int id;
        private String song_name;
        private String music_id;
        private String title;

        public int getId() {
            return id;
        }

        public String getSong_name() {
            return song_name;
        }

        public String getMusic_id() {
            return music_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
