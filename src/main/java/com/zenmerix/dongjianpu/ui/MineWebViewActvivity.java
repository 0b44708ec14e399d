/*
 * Shows a score's page in a WebView added to a container in code, and lets the user collect or
 * uncollect the score. The intent extras url, id, title, type and cancle describe the score. The
 * presenter loads the page, reports title changes and answers collect requests through the view
 * callbacks, which close the progress dialog and flip collected.
 */
package com.zenmerix.dongjianpu.ui;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.interfaces.HttpDownLoadListener;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;
import com.zenmerix.dongjianpu.mvp.persenter.activity.MineWebViewActvivityPersenter;
import com.zenmerix.dongjianpu.mvp.views.activity.MineWebViewActvivityViews;
import com.zenmerix.dongjianpu.ui.customview.CustomProgress;
import com.zenmerix.dongjianpu.utils.ToastUtil;

/** A score's web page; extra "cancle" true means it is collected already. */
public class MineWebViewActvivity extends AppCompatActivity implements MineWebViewActvivityViews, HttpDownLoadListener, WebPageChangedLisenter {
    private MineWebViewActvivityPersenter persenter;
    private TextView titleTxt;
    private TextView collectTxt;
    private CustomProgress mDialog;
    private boolean collected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_web_view);
        persenter = new MineWebViewActvivityPersenter(this);
        titleTxt = findViewById(R.id.web_title);
        collectTxt = findViewById(R.id.web_collect);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
        WebView webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.web_container)).addView(webView);
        // The activity serves as the presenter's view, its download listener and its page
        // listener.
        persenter.initWebView(webView, this, this, this);
        persenter.creatData(webView, getIntent().getStringExtra("url"));
        // collected starts from the cancle extra, false by default, and afterwards changes only
        // through collectSuccess and collectCancleSuccess.
        collected = getIntent().getBooleanExtra("cancle", false);
        showCollectState();
        collectTxt.setOnClickListener(v -> {
            mDialog = CustomProgress.show(this, getString(R.string.progress_content), true, null);
            // Flag "0" asks to cancel an existing collection and "1" to add one. The type extra,
            // "aid" or "dynamic" when SearchActivity opens this screen, is passed on unchanged.
            persenter.collectUrl(getIntent().getStringExtra("id"), getIntent().getStringExtra("title"),
                    collected ? "0" : "1", getIntent().getStringExtra("type"));
        });
    }

    private void showCollectState() {
        // Both the selected state and the text follow collected, so callers set the field first
        // and then call this.
        collectTxt.setSelected(collected);
        collectTxt.setText(collected ? "已收藏" : "收藏");
    }

    @Override
    public void onTitleChanged(String title) {
        titleTxt.setText(title);
    }

    private void closeProgressDialog() {
        // mDialog is null until the first collect tap.
        if (mDialog != null) mDialog.dismiss();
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
    public void onLoadFailed(String msg) {
        ToastUtil.getlongToast(this, msg).show();
    }

    @Override
    public void collectSuccess() {
        collected = true;
        showCollectState();
        ToastUtil.getlongToast(this, "收藏成功").show();
    }

    @Override
    public void collectCancleSuccess() {
        collected = false;
        showCollectState();
        ToastUtil.getlongToast(this, "取消收藏成功").show();
    }
}
