/*
 * Shows the signed-in user's collections in two lists, 动简谱 (currentType 1) and 图谱 (currentType 2),
 * and lets the user open or remove an entry. Tab clicks, onResume and the public updateData() all
 * go through requestCollectList. That method picks the presenter call by currentType and shows a
 * progress dialog. The presenter answers through the CollectFragmentViews callbacks, which store
 * the list in beans and pass it to the adapter. Removing an entry takes two steps: the cancel icon
 * records the row position and opens a confirmation popup, and confirming sends the cancel
 * request, after which collectCancleSuccess drops that position from beans. currentType is static
 * and read by CollectAdapter to pick each row's title.
 */
package com.zenmerix.dongjianpu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.adapter.CollectAdapter;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.CollectFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.CollectFragmentViews;
import com.zenmerix.dongjianpu.ui.MineWebViewActvivity;
import com.zenmerix.dongjianpu.ui.MineWebViewLandActvivity;
import com.zenmerix.dongjianpu.ui.customview.CustomPopupWindow;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.ScreenSizeUtils;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import java.util.ArrayList;

/**
 *
 * 收藏界面
 * **/
public class CollectFragment extends BaseFragment<CollectFragmentPersenter> implements CollectFragmentViews, CollectAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.fragment_collect_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_collect_bottom_all)
    LinearLayout bottomWeight;
    @BindView(R.id.fragment_search_zong_he)
    TextView tv_collect_tu;
    @BindView(R.id.fragment_search_liu)
    TextView tv_collect_dong;
    /**
     * Assigned in initView and used for every list and cancel request.
     */
    private CollectFragmentPersenter persenter;
    private CollectAdapter mAdapter;
    private CustomProgress mDialog;
    /**
     * Set only by updateData(ArrayList), so opening or cancelling a row indexes into the last
     * loaded list.
     */
    private ArrayList<CollectListBean.Data> beans;
    private CustomPopupWindow popupWindow;//取消收藏提示框
    private int position;//待取消收藏的条目位置
    private boolean isLoad = false;
    /**
     * Mirrors setUserVisibleHint and gates the login toast in onResume only.
     */
    private boolean isVisibleToUser = false;
    /**
     * Static, so its value outlives this fragment and is shared with CollectAdapter.
     */
    public static int currentType = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conlect;
    }

    @Override
    public CollectFragmentPersenter buildPresenter() {
        return new CollectFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initPopwindow();
        // Marks the 动简谱 tab as selected when the view is created.
        tv_collect_tu.setSelected(false);
        tv_collect_dong.setSelected(true);
        tv_collect_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = 2;//图谱
                // Clears the rows before the new request, so old entries are not rebound with the
                // other type's title field while it loads.
                mAdapter.setData(new ArrayList<>());
                requestCollectList();
                tv_collect_tu.setSelected(true);
                tv_collect_dong.setSelected(false);
            }
        });
        tv_collect_dong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = 1;  //动简谱
                mAdapter.setData(new ArrayList<>());
                requestCollectList();
                tv_collect_tu.setSelected(false);
                tv_collect_dong.setSelected(true);
            }
        });
    }

    private void initPopwindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_cancle, null);
        LinearLayout all = view.findViewById(R.id.pop_all);
        ImageView weixinImg = view.findViewById(R.id.pop_login_weixin);
        // Hides two parts of the shared popup layout that this confirmation does not use.
        all.setVisibility(View.GONE);
        weixinImg.setVisibility(View.GONE);
        // The popup covers the full screen size, and its cancel and confirm buttons both route to
        // this fragment's onClick.
        popupWindow = new CustomPopupWindow.Builder(getActivity())
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .isFocusable(true)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a token the list is emptied on every resume, and the toast appears only while
        // the fragment is visible.
        if (TextUtils.isEmpty(Constant.token)) {
            mAdapter.setData(new ArrayList<>());
            if (isVisibleToUser)
                ToastUtil.getlongToast(getActivity(), "登录后展示内容").show();
        } else {
            requestCollectList();
        }
    }

    private void requestCollectList() {
        // Returns before showing a dialog, so no spinner appears without a token.
        if (TextUtils.isEmpty(Constant.token)) return;
        if (currentType == 1) {
            persenter.getCollectList(Constant.token);//动简谱
            // The dialog is closed by onLoadSuccess or onLoadFailed when the presenter answers.
            showProgressDialog();
        } else {
            persenter.getCollectList_OT(Constant.token);//图谱
            showProgressDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the confirmation so it does not stay over another screen.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Unlike onResume, this shows the login toast whether or not the fragment is visible.
     */
    public void updateData() {
        if (TextUtils.isEmpty(Constant.token)) {
            mAdapter.setData(new ArrayList<>());
            ToastUtil.getlongToast(getActivity(), "登录后展示内容").show();
        } else {
            requestCollectList();

        }
    }


    private void initView() {
        persenter = new CollectFragmentPersenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CollectAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProgressDialog() {
        // Closes any open dialog first, so at most one is open at a time.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled dialog drops its reference, so a later close does not dismiss it
                // again.
                mDialog = null;
            }
        });
    }

    @Override
    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updateData(ArrayList<CollectListBean.Data> beans) {
        isLoad = true;
        this.beans = beans;
        mAdapter.setData(beans);
    }

    @Override
    public void collectCancleSuccess() {
        ToastUtil.getlongToast(getActivity(), "取消收藏成功").show();
        // Removes the row recorded by the last cancel-icon click, then rebinds the adapter with
        // the shortened list.
        beans.remove(position);
        mAdapter.setData(beans);
    }

    @Override
    public void OnItemClick(View view, int position) {
        // Separates the cancel icon from a plain row click, since both arrive through this
        // callback.
        if (view.getId() == R.id.adapter_collection_cancle) {
            this.position = position;
            popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        } else {
            Intent urltoWeb = null;
            // hs_screen 1 opens the landscape page; any other value opens the portrait one.
            if (Constant.hs_screen == 1) {
                urltoWeb = new Intent(getActivity(), MineWebViewLandActvivity.class);
            } else
                urltoWeb = new Intent(getActivity(), MineWebViewActvivity.class);
            urltoWeb.putExtra("cancle", true);
            if (currentType == 1) {//动简谱
                // 动简谱 entries are keyed by their numeric id, sent as a string, while 图谱 entries
                // use the music id and also pass the title.
                urltoWeb.putExtra("url", "http://scores.example/newpu/numeric?id=" + beans.get(position).getId() + "&toolbar=true");
                urltoWeb.putExtra("id", beans.get(position).getId() + "");
                urltoWeb.putExtra("type", "dynamic");
            } else {
                urltoWeb.putExtra("url", "http://www.articles.example/article-" + beans.get(position).getMusic_id() + "-1.html");
                urltoWeb.putExtra("id", beans.get(position).getMusic_id());
                urltoWeb.putExtra("title", beans.get(position).getTitle());
                urltoWeb.putExtra("type", "aid");
            }

            getActivity().startActivity(urltoWeb);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (currentType == 1) {//动简谱
                    // Both branches send "aid" and "0"; only the id source differs, and
                    // currentType tells the presenter which list it is.
                    persenter.collectCancle("" + beans.get(position).getId(), "aid", "0", currentType);
                } else {
                    persenter.collectCancle(beans.get(position).getMusic_id(), "aid", "0", currentType);
                }

                // The dialog stays open until the presenter reports back through the view
                // callbacks.
                showProgressDialog();
                break;
        }
    }

    /**
     * Sets the bottom area's layout weight: 8 in landscape and 15 otherwise.
     */
    public void setBoomWeight(boolean isLand) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if (isLand) params.weight = 8;
        else params.weight = 15;
        bottomWeight.setLayoutParams(params);
    }
}
