package com.zenmerix.dongjianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenmerix.dongjianpu.ui.web.TextWebViewActivity;
import com.zenmerix.dongjianpu.utils.AssetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextWebViewActivityTest {

    private TextWebViewActivity open(Activity from, int type) {
        TextWebViewActivity.showText(from, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TextWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showTextShowsTheAssetOfEachTypeAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] cases = {{"0", "ysxy.txt", "隐私政策"}, {"2", "huiyuan.txt", "会员说明"}, {"1", "yhxy.txt", "用户协议"}};
        for (String[] c : cases) {
            TextWebViewActivity text = open(from, Integer.parseInt(c[0]));
            String shown = ((TextView) text.findViewById(R.id.activity_text_web)).getText().toString();
            assertEquals(AssetUtil.getString(c[1], text), shown);
            assertTrue(shown, shown.contains(c[2]));
            text.findViewById(R.id.img_back).performClick();
            assertTrue(text.isFinishing());
        }
    }
}
