/*
 * Callbacks the collect tab gets from CollectFragmentPersenter: list loaded, load failed, new
 * rows, or a collection cancelled.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

import com.zenmerix.dongjianpu.bean.CollectListBean;

import java.util.ArrayList;

public interface CollectFragmentViews {
    void showProgressDialog();

    void closeProgressDialog();

    void onLoadSuccess();

    void onLoadFailed();

    void updateData(ArrayList<CollectListBean.Data> beans);

    void collectCancleSuccess();
}
