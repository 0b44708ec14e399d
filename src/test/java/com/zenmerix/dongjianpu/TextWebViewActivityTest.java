/*
 * Checks that TextWebViewActivity.showText, for each of types 0, 1 and 2, opens an activity whose
 * text begins with that type's word, and that the back button finishes it.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenmerix.dongjianpu.ui.web.TextWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextWebViewActivityTest {

    /**
     * Robolectric only records the intent that showText starts, so the target activity is built
     * from that captured intent.
     */
    private TextWebViewActivity open(Activity from, int type) {
        TextWebViewActivity.showText(from, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TextWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showTextShowsTheAssetOfEachTypeAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Indexed by type, so the loop below can visit the types in any order.
        String[] words = {"隐私政策", "用户协议", "会员说明"};
        for (int type : new int[]{0, 2, 1}) {
            TextWebViewActivity text = open(from, type);
            String shown = ((TextView) text.findViewById(R.id.activity_text_web)).getText().toString();
            assertTrue(shown, shown.startsWith(words[type]));
            text.findViewById(R.id.img_back).performClick();
            assertTrue(text.isFinishing());
        }
    }
}
