/*
 * Parsed reply of the dynamic score search: a total and a list of scores, each with an id, song
 * name, singer and arranger.
 */
package com.zenmerix.dongjianpu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicGraphBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        /**
         * The JSON key is list, and SerializedName maps it to secondData, so renaming this field
         * keeps the mapping intact.
         */
        @SerializedName("list")
        private List<SecondData> secondData;

        public int getTotal() {
            return total;
        }

        public List<SecondData> getSecondData() {
            return secondData;
        }

        public static class SecondData {
            private int id;
            private String song_name;
            private String singer;
            private String arranger;

            /**
             * SearchActivity builds a dynamic row's page link and its id extra from this number.
             */
            public int getId() {
                return id;
            }

            public String getSong_name() {
                return song_name;
            }

            public String getSinger() {
                return singer;
            }

            public String getArranger() {
                return arranger;
            }
        }
    }
}
