/*
 * Callbacks from SearchActivityPersenter to the search screen, one for each kind of result.
 */
package com.zenmerix.dongjianpu.mvp.views.activity;

import android.content.Context;

import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PriceNewBean;

import java.util.List;

public interface SearchActivityViews {
    /** tag: SearchActivityPersenter.SEARCH or PAIHANG. */
    void onLoadSuccess(int tag);

    void onLoadFailed(int tag);

    /**
     * pagenav arrives as text, and SearchActivity turns it into the page count that
     * updateSearchData takes.
     */
    void updatePaiHangData(List<ContentListBean.Content> contents, String pagenav);

    void updateSearchData(List<ContentListBean.Content> contents, int totalPage);

    void updateMemberPrice(PriceNewBean priceBean);

    void updateMemberState(MemberState.Data data);

    Context getViewContext();
}
