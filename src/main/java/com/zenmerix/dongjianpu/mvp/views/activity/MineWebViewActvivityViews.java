package com.zenmerix.dongjianpu.mvp.views.activity;

public interface MineWebViewActvivityViews {
    void onLoadSuccess();

    void onLoadFailed();

    /** The server refused; msg is its message. */
    void onLoadFailed(String msg);

    void collectSuccess();

    void collectCancleSuccess();
}
