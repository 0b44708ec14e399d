package com.zenmerix.dongjianpu.constant;

public class Constant {
    /** The API server's base address; a run or a test points it at another server. */
    public static String BASE_URL = "http://api.dongjianpu.example/";

    public static final String WeiXin_APPID = "wx0000000000000000";
    public static final String APP_ID = WeiXin_APPID;

    /** Issued by the API server at WeChat login; empty while logged out. */
    public static String token = "";

    /** 1 while the screen is in landscape, else 0. */
    public static int hs_screen = 0;

    public static final String HISTORYLIST = "historyList";

    /** Items asked for per page. */
    public static final int page_count = 10;
}
