package com.zenmerix.dongjianpu.utils;

import java.util.Locale;

public class MathUtils {
    /** 9999 stays "9999"; from 10000 on, tens of thousands with one decimal: 12345 gives "1.2万". */
    public static String formatBigNum(int num) {
        if (num < 10000) return String.valueOf(num);
        return String.format(Locale.US, "%.1f万", num / 10000.0);
    }
}
