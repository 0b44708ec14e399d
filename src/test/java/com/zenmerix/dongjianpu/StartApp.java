/*
 * Builds and sets up the main activity under Robolectric, prints the API server address taken from
 * the base class, then walks the window's view tree depth first, printing the text of each visible
 * text view indented two spaces a level and marked when selected.
 */
package com.zenmerix.dongjianpu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerix.dongjianpu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): not a test, so the normal run leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> true);
        System.out.println("API server: " + server.baseUrl());
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning here for a hidden or gone view also skips all of its descendants.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
