/*
 * Runs the search screen. On opening it shows saved history, loads page 1 of the ranking list and
 * asks for the member price and state. A search switches loading to the chosen type, and scrolling
 * to the last row fetches further pages. load, the presenter callbacks and the scroll listener
 * share page, totalPage, loading and contents: load sets page and loading, updateSearchData
 * replaces or extends contents, and loaded clears loading. A tap opens the row's page in the
 * portrait or landscape web screen, chosen by Constant.hs_screen.
 */
package com.zenmerix.dongjianpu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.SearchAdapter;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.activity.SearchActivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.SearchActivityViews;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;

import java.util.ArrayList;
import java.util.List;

/** 搜索界面: the ranking list until a search, then picture (type 1) or dynamic (type 2) results. */
public class SearchActivity extends AppCompatActivity implements SearchActivityViews, SearchAdapter.OnItemClickListener {
    private SearchActivityPersenter persenter;
    private SearchAdapter mAdapter;
    private EditText input;
    private RadioButton pictureType;
    private LinearLayout historyLayout;
    private TextView memberTxt;
    private CustomProgress mDialog;
    /**
     * OnItemClick looks up the tapped row by its position in this list.
     */
    private List<ContentListBean.Content> contents = new ArrayList<>();
    /**
     * Empty means the ranking list is shown, and load checks this to choose the request.
     */
    private String searchText = "";
    /**
     * 1 for picture scores and 2 for dynamic ones, read from the radio button at each search.
     */
    private int searchType = 1;
    private int page = 1;
    /**
     * Stays 0 until a reply says otherwise, so no paging happens before the first answer.
     */
    private int totalPage = 0;
    /**
     * Stops the scroll listener from starting a second request while one is running.
     */
    private boolean loading = false;
    /**
     * priceTxt and stateTxt hold the two halves of memberTxt, so whichever reply comes second does
     * not erase the first.
     */
    private String priceTxt = "";
    private String stateTxt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        persenter = new SearchActivityPersenter(this, this);
        input = findViewById(R.id.search_input);
        pictureType = findViewById(R.id.search_type_picture);
        historyLayout = findViewById(R.id.search_history);
        memberTxt = findViewById(R.id.search_member);
        RecyclerView recyclerView = findViewById(R.id.search_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchAdapter(this);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The last row is on screen: load the next page while pages remain.
                if (!loading && page < totalPage && layoutManager.findLastVisibleItemPosition() == contents.size() - 1) {
                    load(page + 1);
                }
            }
        });
        findViewById(R.id.search_button).setOnClickListener(v -> search(input.getText().toString()));
        showHistory();
        load(1);
        persenter.getMemberPrice();
        persenter.updateMemberState();
    }

    private void search(String txt) {
        // Blank or whitespace-only input is ignored. Otherwise the untrimmed text becomes
        // searchText and is saved to history.
        if (txt.trim().isEmpty()) return;
        searchText = txt;
        searchType = pictureType.isChecked() ? 1 : 2;
        persenter.historyDataDealWith(this, txt);
        showHistory();
        load(1);
    }

    private void load(int page) {
        // page is set before the request so that updateSearchData knows whether to replace the
        // list or extend it.
        this.page = page;
        loading = true;
        mDialog = CustomProgress.show(this, getString(R.string.progress_content), true, null);
        if (TextUtils.isEmpty(searchText)) {
            persenter.creatPaiHangData("" + page);
        } else {
            persenter.creatSearchData("" + page, searchText, searchType);
        }
    }

    private void showHistory() {
        // The list is rebuilt from scratch so a new history entry appears without duplicating
        // rows.
        historyLayout.removeAllViews();
        for (String txt : persenter.getHistoryList(this)) {
            TextView item = new TextView(this);
            item.setText(txt);
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(v -> {
                input.setText(txt);
                search(txt);
            });
            historyLayout.addView(item);
        }
    }

    private void loaded() {
        loading = false;
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void onLoadSuccess(int tag) {
        loaded();
    }

    @Override
    public void onLoadFailed(int tag) {
        // Nothing (more) found: the list stays as it was and paging stops.
        totalPage = 0;
        loaded();
    }

    @Override
    public void updatePaiHangData(List<ContentListBean.Content> contents, String pagenav) {
        // Example: pagenav "5" gives totalPage 5, while an empty or null pagenav gives 0, which
        // ends paging.
        updateSearchData(contents, TextUtils.isEmpty(pagenav) ? 0 : Integer.parseInt(pagenav));
    }

    @Override
    public void updateSearchData(List<ContentListBean.Content> contents, int totalPage) {
        // Page 1 starts a new list, so a new search or the first ranking page replaces the old
        // rows, and later pages append. Example: page 2's rows are added after page 1's.
        if (page == 1) this.contents = new ArrayList<>();
        this.contents.addAll(contents);
        this.totalPage = totalPage;
        mAdapter.setData(this.contents, searchText);
    }

    @Override
    public void updateMemberPrice(PriceNewBean priceBean) {
        priceTxt = "会员价:" + priceBean.getPrice() + "元";
        memberTxt.setText(priceTxt + " " + stateTxt);
    }

    @Override
    public void updateMemberState(MemberState.Data data) {
        stateTxt = data.getVip() == 1 ? "已是会员" : "未开通会员";
        memberTxt.setText(priceTxt + " " + stateTxt);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void OnItemClick(View view, int position) {
        ContentListBean.Content bean = contents.get(position);
        // hs_screen is 1 after MainActivity has seen a change to landscape.
        Intent urltoWeb = new Intent(this, Constant.hs_screen == 1 ? MineWebViewLandActvivity.class : MineWebViewActvivity.class);
        if (bean.getType() == 1) {
            urltoWeb.putExtra("url", "http://www.articles.example/article-" + bean.getAid() + "-1.html");
            urltoWeb.putExtra("id", bean.getAid());
            urltoWeb.putExtra("title", bean.getTitle());
            urltoWeb.putExtra("type", "aid");
        } else {
            urltoWeb.putExtra("url", "http://scores.example/newpu/numeric?id=" + bean.getSecondData().getId() + "&toolbar=true");
            urltoWeb.putExtra("id", bean.getSecondData().getId() + "");
            urltoWeb.putExtra("type", "dynamic");
        }
        startActivity(urltoWeb);
    }
}
