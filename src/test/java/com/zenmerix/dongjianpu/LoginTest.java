/*
 * Robolectric tests of WeChat login. Each test opens the mine tab and taps login, then sends
 * WXEntryActivity a reply built with WeChat's SDK. A reply counts only when its state equals
 * MineFragment.uuid: an OK reply ends with a server token and the logged-in label, a cancelled one
 * posts a MessageEvent without a code, and a foreign state posts nothing. The test class
 * subscribes to EventBus itself so it can record what is posted.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obreno.aijianpu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.MineFragment;
import com.zenmerix.dongjianpu.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {
    /**
     * Filled by onEvent on the posting thread, EventBus's default delivery mode.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private MainActivity main;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void openMineTabAndLogIn() {
        // Registered before the login tap so that no event from this test is missed.
        EventBus.getDefault().register(this);
        // Cleared so the login tap must produce this test's own value, which the replies send back
        // as their state.
        MineFragment.uuid = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_login).performClick();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Sends WXEntryActivity the reply that the WeChat app would send, built by WeChat's SDK. */
    private WXEntryActivity reply(int errCode, String code, String state) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // Reports WeChat's package name so the message leaves as if the WeChat app had sent it.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        // send() starts an activity; Robolectric records the intent instead of launching it, and
        // WXEntryActivity is built from that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void okReplyWithTheRequestStateGivesATokenFromTheServer() throws Exception {
        WXEntryActivity entry = reply(BaseResp.ErrCode.ERR_OK, "wx-code", MineFragment.uuid);
        assertTrue(entry.isFinishing());
        // Screens of earlier tests are still subscribed, so wait for this one's answer.
        await(() -> "已登录".equals(((TextView) main.findViewById(R.id.mine_state)).getText().toString()));
        // member/state answering with code 0 confirms that the stored token is one the server
        // issued.
        assertTrue(call("member/state", Constant.token, null).contains("\"code\":0"));

        // Each link opens a screen whose int extra "type" equals the link's index: privacy 0,
        // agreement 1, member 2.
        int[] links = {R.id.mine_privacy, R.id.mine_agreement, R.id.mine_member};
        for (int type = 0; type < links.length; type++) {
            main.findViewById(links[type]).performClick();
            assertEquals(type, shadowOf(main).getNextStartedActivity().getIntExtra("type", -1));
        }
    }

    @Test
    public void replyWithAnotherStatePostsNothing() {
        // A state that differs from the requested one is ignored: no event is posted and no token
        // is set, but the activity still finishes.
        WXEntryActivity entry = reply(BaseResp.ErrCode.ERR_OK, "wx-code", "not-" + MineFragment.uuid);
        assertTrue(events.isEmpty());
        assertTrue(entry.isFinishing());
        assertEquals("", Constant.token);
    }

    @Test
    public void cancelledReplyPostsAnEventWithoutCodeAndFinishes() {
        WXEntryActivity entry = reply(BaseResp.ErrCode.ERR_USER_CANCEL, null, MineFragment.uuid);
        assertEquals(1, events.size());
        // A cancelled reply posts its error code as the state string, login type 2 and a null
        // code, and leaves the token empty.
        assertEquals("" + BaseResp.ErrCode.ERR_USER_CANCEL, events.get(0).getState());
        assertEquals(2, events.get(0).getLoginType());
        assertNull(events.get(0).getCode());
        assertTrue(entry.isFinishing());
        assertEquals("", Constant.token);
    }
}
