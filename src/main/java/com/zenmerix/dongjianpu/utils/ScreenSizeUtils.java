/*
 * Returns the display size in pixels as a two-element array: index 0 is the width and index 1 the
 * height.
 */
package com.zenmerix.dongjianpu.utils;

import android.util.DisplayMetrics;

import com.zenmerix.dongjianpu.manager.BaseApplication;

public class ScreenSizeUtils {
    /** The screen's width and height in pixels. */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
