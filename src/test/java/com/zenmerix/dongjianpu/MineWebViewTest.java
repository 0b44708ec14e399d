/*
 * Robolectric tests of the collect button on MineWebViewActvivity. collectButton() starts the
 * screen with url, id, title and type extras. The tests check that collecting saves both kinds at
 * the server and that a refusal shows the server's message.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineWebViewTest extends AppTestBase {

    private TextView collectButton(String id, String title, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWebViewActvivity.class)
                .putExtra("url", "http://scores.example/" + id).putExtra("id", id).putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(MineWebViewActvivity.class, intent).setup().get().findViewById(R.id.web_collect);
    }

    @Test
    public void collectSavesBothKindsAtTheServer() throws Exception {
        Constant.token = login();
        // Each case holds the score id, the title extra, the type, the list path to check at the
        // server and the text expected there; the dynamic case has no title.
        String[][] cases = {{"3", null, "dynamic", "collect/list", "茉莉花"}, {"1006", "送别", "aid", "collect_ot/list", "送别"}};
        for (String[] c : cases) {
            TextView collect = collectButton(c[0], c[1], c[2]);
            assertFalse(collect.isSelected());
            collect.performClick();
            await(collect::isSelected);
            // The button becomes selected only after the server accepts, together with the success
            // toast.
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
            assertTrue(call(c[3], Constant.token, null).contains(c[4]));
        }
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        Constant.token = login();
        // The stub server refuses id 9999 with its own message, which appears as the toast while
        // the button stays unselected.
        TextView collect = collectButton("9999", "无此曲", "aid");
        collect.performClick();
        await(() -> "曲谱不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isSelected());
    }
}
