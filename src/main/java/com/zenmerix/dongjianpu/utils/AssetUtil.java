/*
 * Reads a text asset as UTF-8. getSearchFilterBean returns its lines, and getString joins those
 * same lines back into one string, so both methods share one read path and the same error
 * handling.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetUtil {
    /** The asset's text, or "" when it can't be read. */
    public static String getString(String fileName, Context context) {
        StringBuilder text = new StringBuilder();
        for (String line : getSearchFilterBean(fileName, context)) {
            // Every line, the last one included, gets a trailing newline, so "a\nb" comes back as
            // "a\nb\n".
            text.append(line).append('\n');
        }
        return text.toString();
    }

    /** The asset's lines: for searchFliter.txt, one filter word a line. */
    public static List<String> getSearchFilterBean(String fileName, Context context) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
