package com.zenmerix.dongjianpu.utils;

import com.zenmerix.dongjianpu.BuildConfig;

public class SystemUtil {
    /** Debug output, printed only in builds with LOG_DEBUG. */
    public static void print(String msg) {
        if (BuildConfig.LOG_DEBUG) System.out.println(msg);
    }
}
