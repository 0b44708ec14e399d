/*
 * Runs the login on the mine tab. A tap sends a WeChat auth request tagged with a fresh random
 * state, and the code that comes back as a MessageEvent goes to MineFragmentPersenter. On success
 * the token is stored in Constant.token for later requests. The fragment listens on EventBus from
 * onCreate to onDestroy, so it hears replies for as long as it exists. Three further buttons open
 * TextWebViewActivity with index 0, 1 or 2.
 */
package com.zenmerix.dongjianpu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.mvp.persenter.fragment.MineFragmentPersenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.MineFragmentViews;
import com.zenmerix.dongjianpu.ui.web.TextWebViewActivity;
import com.zenmerix.dongjianpu.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

/** 我的界面 */
public class MineFragment extends BaseFragment<MineFragmentPersenter> implements MineFragmentViews {
    /** The state of the last login request; WXEntryActivity accepts only a reply carrying it. */
    public static String uuid;
    private TextView stateTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MineFragmentPersenter buildPresenter() {
        return new MineFragmentPersenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateTxt = view.findViewById(R.id.mine_state);
        view.findViewById(R.id.mine_login).setOnClickListener(v -> {
            // A new state for each tap means only the reply to the latest request can match uuid.
            uuid = UUID.randomUUID().toString();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = uuid;
            BaseApplication.getInstance().getApi().sendReq(req);
        });
        view.findViewById(R.id.mine_privacy).setOnClickListener(v -> TextWebViewActivity.showText(getActivity(), 0));
        view.findViewById(R.id.mine_agreement).setOnClickListener(v -> TextWebViewActivity.showText(getActivity(), 1));
        view.findViewById(R.id.mine_member).setOnClickListener(v -> TextWebViewActivity.showText(getActivity(), 2));
    }

    /**
     * MAIN delivery lets the handler touch views and the presenter on the UI thread, whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events with other login types, or with an empty code, are ignored.
        if (event.getLoginType() == 2 && !TextUtils.isEmpty(event.getCode())) {
            mPresenter.login(event.getCode());
        }
    }

    @Override
    public void loginSuccess(String token) {
        // NetWorks adds Constant.token to each request that lacks a token header, so calls made
        // after this carry it.
        Constant.token = token;
        stateTxt.setText("已登录");
    }

    @Override
    public void loginFailed(String msg) {
        ToastUtil.getlongToast(getActivity(), msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
