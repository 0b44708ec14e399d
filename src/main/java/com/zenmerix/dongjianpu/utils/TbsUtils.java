package com.zenmerix.dongjianpu.utils;

import com.tencent.smtt.sdk.QbSdk;
import com.zenmerix.dongjianpu.manager.BaseApplication;

public class TbsUtils {
    /** Starts loading the X5 web core; until it is ready, X5's WebView uses the system one. */
    public static void initX5() {
        QbSdk.initX5Environment(BaseApplication.getContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                SystemUtil.print("X5 core loaded: " + isX5);
            }
        });
    }
}
