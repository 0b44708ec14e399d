/*
 * Tells whether the active network is connected, using BaseApplication's context so that callers
 * need no Context of their own.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmerix.dongjianpu.manager.BaseApplication;

public class NetWorkUtils {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline.
        return info != null && info.isConnected();
    }
}
