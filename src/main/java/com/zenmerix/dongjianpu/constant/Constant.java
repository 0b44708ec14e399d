package com.zenmerix.dongjianpu.constant;

public class Constant {
    /** The API server; a run or a test points it at another. */
    public static String BASE_URL = "http://api.dongjianpu.example/";

    public static final String WeiXin_APPID = "wx0000000000000000";
    public static final String APP_ID = WeiXin_APPID;

    public static String token = "";

    /** 1 in landscape, else 0. */
    public static int hs_screen = 0;

    public static final String HISTORYLIST = "historyList";

    public static final int page_count = 10;
}
