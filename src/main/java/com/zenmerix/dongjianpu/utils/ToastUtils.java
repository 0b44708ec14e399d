package com.zenmerix.dongjianpu.utils;

import android.content.Context;

/** Holds the application context for toasts shown outside a screen. */
public class ToastUtils {
    private static final ToastUtils instance = new ToastUtils();
    private Context context;

    public static ToastUtils getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
