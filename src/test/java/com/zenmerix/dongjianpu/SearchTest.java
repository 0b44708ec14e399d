/*
 * Robolectric tests of SearchActivity against the stub server. Opening shows the ranking list and
 * the member info; picture and dynamic searches fill and page the result list. Failed searches
 * keep the current list while the history keeps the newest three words. A few static helpers are
 * also covered. open() waits for the first rows, texts() reads one view from each row, and
 * search() picks the kind before typing and tapping search.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.dongjianpu.adapter.SearchAdapter;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.moudel.fragment.DynamicGraphFragmentModel;
import com.zenmerix.dongjianpu.ui.SearchActivity;
import com.zenmerix.dongjianpu.utils.MathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {
    private SearchActivity search;
    private RecyclerView list;

    private void open() throws Exception {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = search.findViewById(R.id.search_recycle);
        // The ranking list loads on open, so any row means its first page has arrived.
        await(() -> list.getChildCount() > 0);
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private void search(String txt, boolean dynamic) {
        // The kind tab is tapped before the text is set and search is pressed, so the request
        // already uses that kind.
        search.findViewById(dynamic ? R.id.search_type_dynamic : R.id.search_type_picture).performClick();
        ((EditText) search.findViewById(R.id.search_input)).setText(txt);
        search.findViewById(R.id.search_button).performClick();
    }

    @Test
    public void openingShowsTheRankingListAndTheMemberPriceAndState() throws Exception {
        // Logging in first lets the screen fetch the member price and state shown in
        // search_member.
        Constant.token = login();
        open();
        assertEquals("茉莉花（江苏民歌）", texts(R.id.adapter_search_title).get(0));
        await(() -> ((TextView) search.findViewById(R.id.search_member)).getText().toString().equals("会员价:198元 未开通会员"));
    }

    @Test
    public void pictureSearchDropsFilterWordsPagesToTheLastAndOpensAResult() throws Exception {
        open();
        // The text ends in a filter word that must be dropped before sending; the page-2 request
        // checked below carries the keyword that remains.
        search("茉莉花简谱", false);
        await(() -> texts(R.id.adapter_search_title).contains("好一朵茉莉花"));
        // Scrolling near the end loads page 2. Four items in all means page 2 was the last, so
        // scrolling to the end again must not request page 3.
        list.scrollToPosition(2);
        await(() -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        await(() -> list.findViewHolderForAdapterPosition(3) != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests.contains("/search?column=19&orderby=&ascdesc=&page=2&kw=%E8%8C%89%E8%8E%89%E8%8A%B1"));
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("/search") && r.contains("page=3")));

        // A picture result opens the web screen with its article URL and type "aid".
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals("http://www.articles.example/article-1004-1.html", web.getStringExtra("url"));
        assertEquals("aid", web.getStringExtra("type"));
    }

    @Test
    public void dynamicSearchShowsSongSingerAndArranger() throws Exception {
        open();
        search("邓丽君", true);
        await(() -> texts(R.id.adapter_search_title).equals(Collections.singletonList("月亮代表我的心")));
        // For dynamic results, the time and name views hold the singer and the arranger.
        assertEquals("歌手:邓丽君", texts(R.id.adapter_search_time).get(0));
        assertEquals("编曲:李四", texts(R.id.adapter_search_name).get(0));
        list.getChildAt(0).performClick();
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals("http://scores.example/newpu/numeric?id=2&toolbar=true", web.getStringExtra("url"));
        assertEquals("dynamic", web.getStringExtra("type"));

        search("茉莉花", false);
        await(() -> texts(R.id.adapter_search_title).contains("好一朵茉莉花"));
        // A later picture search shows the content view again on the recycled rows.
        assertTrue(list.getChildAt(0).findViewById(R.id.adapter_search_content).isShown());
    }

    @Test
    public void searchesWithNoMatchKeepTheListAndTheHistoryKeepsTheLastThree() throws Exception {
        open();
        // The ranking list fills two pages, six rows, before the searches begin.
        await(() -> server.requests.contains("/paihang?page=2") && list.getAdapter().getItemCount() == 6);
        for (String word : new String[]{"无一", "无二", "无三", "无四"}) {
            search(word, false);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Searches that find nothing leave the six ranking rows in place.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("茉莉花（江苏民歌）", texts(R.id.adapter_search_title).get(0));
        LinearLayout history = search.findViewById(R.id.search_history);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) shown.add(((TextView) history.getChildAt(i)).getText().toString());
        // The history lists the newest word first and drops the oldest once there are more than
        // three.
        assertEquals("[无四, 无三, 无二]", shown.toString());

        // Tapping a history entry puts its word back into the search field.
        history.getChildAt(0).performClick();
        assertEquals("无四", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
    }

    @Test
    public void aTokenTheServerDidNotIssueIsCleared() throws Exception {
        // A token the server never issued is cleared while the screen loads.
        Constant.token = "forged";
        open();
        await(() -> Constant.token.isEmpty());
    }

    @Test
    public void publicHelpers() {
        // Only the first occurrence is coloured: a single span covers positions 0 to 2, even
        // though the word appears twice.
        Spanned coloured = (Spanned) SearchAdapter.setColor(RuntimeEnvironment.getApplication(), "茉莉花开茉莉花", "茉莉");
        ForegroundColorSpan[] spans = coloured.getSpans(0, coloured.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, coloured.getSpanStart(spans[0]));
        assertEquals(2, coloured.getSpanEnd(spans[0]));

        assertEquals("9999", MathUtils.formatBigNum(9999));
        // 125300 / 10000.0 = 12.53, shown with one decimal as "12.5万".
        assertEquals("12.5万", MathUtils.formatBigNum(125300));

        DynamicGraphFragmentModel model = new DynamicGraphFragmentModel();
        // The params carry the page as given and the limit from Constant.page_count.
        assertEquals("2", model.getDynamicGraphParams("2").get("page"));
        assertEquals("" + Constant.page_count, model.getDynamicGraphParams("2").get("limit"));
    }
}
