/*
 * Creates a long-duration toast without showing it; the caller must call show().
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast getlongToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }
}
