/*
 * Turns the result of wxLogin into one of two view callbacks: loginSuccess with the token when
 * code is 0, and otherwise loginFailed with the server's message.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.zenmerix.dongjianpu.bean.LoginBean;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.MineFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

/** Presenter for the mine tab: exchanges WeChat's login code for the API server's token. */
public class MineFragmentPersenter extends BasePresenter<MineFragmentViews> {

    private MineFragmentViews views;

    public MineFragmentPersenter(MineFragmentViews views) {
        this.views = views;
    }

    public void login(String code) {
        addSubscribe(NetWorks.wxLogin(new CommonSubscriber<LoginBean>() {
            @Override
            public void onError(Throwable e) {
                // Network and parse errors get a fixed message, since there is no server message
                // to show.
                views.loginFailed("登录失败");
            }

            @Override
            public void onNext(LoginBean bean) {
                if (bean.getCode() != 0) {
                    views.loginFailed(bean.getMsg());
                    return;
                }
                views.loginSuccess(bean.getToken());
            }
        }, code));
    }
}
