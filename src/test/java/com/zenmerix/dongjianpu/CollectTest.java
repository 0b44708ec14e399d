/*
 * Robolectric tests of MainActivity's collection list against the stub server. Before each test, a
 * fresh login saves two dynamic scores and two picture scores. The tests check the list for each
 * kind, removal through the confirm popup, opening a row in portrait and in landscape, and the
 * logged-out case. open() builds the activity and waits for the rows; rows() reads the shown
 * titles in order.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.CollectFragment;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.MineWebViewLandActvivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void saveTwoOfEachKind() throws Exception {
        // currentType is static, so it is set before any screen is built to pin the kind the list
        // opens on; the first test expects the dynamic collections first.
        CollectFragment.currentType = 1;
        String token = login();
        // Saves scores 1 and 2 as dynamic collections and 1001 and 1005 as picture collections
        // directly at the server.
        for (String id : new String[]{"1", "2"}) call("collect/save", token, "{\"music_id\":\"" + id + "\"}");
        for (String aid : new String[]{"1001", "1005"}) call("collect_ot/save", token, "{\"music_id\":\"" + aid + "\"}");
        // The token reaches the app only after the saves, so the screens built later start logged
        // in and find all four collections.
        Constant.token = token;
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.fragment_collect_recycle_view);
        // Two rows means the first kind's list has loaded.
        await(() -> list.getChildCount() == 2);
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.adapter_collection_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsTheDynamicThenThePictureCollections() throws Exception {
        open();
        assertEquals("[小星星, 月亮代表我的心]", rows().toString());
        // The zong_he tab switches the list to the picture collections and marks itself selected.
        main.findViewById(R.id.fragment_search_zong_he).performClick();
        await(() -> rows().contains("茉莉花（江苏民歌）"));
        assertEquals("[茉莉花（江苏民歌）, 月亮代表我的心]", rows().toString());
        assertTrue(main.findViewById(R.id.fragment_search_zong_he).isSelected());

        // With the server stopped, the load triggered by the liu tab fails; the test expects the
        // progress dialog to close and the adapter to be emptied instead of keeping the old rows.
        server.stop();
        main.findViewById(R.id.fragment_search_liu).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelThenConfirmRemovesTheRowHereAndAtTheServer() throws Exception {
        open();
        // The first row's cancel button opens a confirmation popup; confirming closes it and
        // removes the row from both the list and the server's collect/list.
        list.getChildAt(0).findViewById(R.id.adapter_collection_cancle).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.pop_confirm).performClick();
        assertFalse(popup.isShowing());
        await(() -> list.getChildCount() == 1);
        assertEquals("[月亮代表我的心]", rows().toString());
        assertFalse(call("collect/list", Constant.token, null).contains("小星星"));
    }

    @Test
    public void aRowOpensItsWebPageWhichLoadsTheUrlShowsTheTitleAndCancels() throws Exception {
        open();
        // The second row is score 2, so the started intent carries id "2" and targets the portrait
        // web screen.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        MineWebViewActvivity web = Robolectric.buildActivity(MineWebViewActvivity.class, intent).setup().get();
        // The X5 WebView wraps a system WebView here, so the test reaches into it to read the last
        // loaded URL and the chrome client Robolectric recorded.
        android.webkit.WebView system = (android.webkit.WebView) ((WebView) ((ViewGroup) web.findViewById(R.id.web_container)).getChildAt(0)).getView();
        assertEquals("http://scores.example/newpu/numeric?id=2&toolbar=true", shadowOf(system).getLastLoadedUrl());
        // A title fed to the chrome client must appear in web_title.
        shadowOf(system).getWebChromeClient().onReceivedTitle(system, "月亮代表我的心 - 动态简谱");
        assertEquals("月亮代表我的心 - 动态简谱", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        TextView collect = web.findViewById(R.id.web_collect);
        // The collect button starts selected because score 2 is collected; clicking it removes the
        // collection at the server and clears the selection.
        assertTrue(collect.isSelected());
        collect.performClick();
        await(() -> !collect.isSelected());
        assertFalse(call("collect/list", Constant.token, null).contains("月亮"));

        // Rotating MainActivity to landscape sets Constant.hs_screen to 1, and after that the same
        // row opens the landscape web screen.
        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        assertEquals(1, Constant.hs_screen);
        list.getChildAt(1).performClick();
        assertEquals(MineWebViewLandActvivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATokenTheListIsEmptyAndAsksForLogin() throws Exception {
        // With an empty token, opening the collect tab shows the login toast, leaves the list
        // empty and sends no list request.
        Constant.token = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.main_tab_collect).performClick();
        await(() -> "登录后展示内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.fragment_collect_recycle_view)).getChildCount());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("list")));
    }
}
