/*
 * Receives the result of a WeChat authorization request and forwards it to the rest of the app
 * through EventBus. onCreate creates and registers the API with the configured app id, then hands
 * the launching intent to handleIntent, which calls back onReq or onResp on this activity. onResp
 * packs the error code and login type 2 into a MessageEvent. It adds the auth code only on success
 * with a matching state, then posts the event and finishes; a state mismatch finishes without
 * posting.
 */
package com.obreno.aijianpu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.obreno.aijianpu.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmerix.dongjianpu.bean.MessageEvent;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调
 *
 * **/
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);
        System.out.println("###########WXEntryActivity");
        api = WXAPIFactory.createWXAPI(this, Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);
        // Must run after registerApp; passing this as the handler is what routes the result into
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("#########onRep");
    }

    @Override
    public void onResp(BaseResp resp) {
//微信向第三方返回结果
        MessageEvent event = new MessageEvent();
        // The error code travels as text, so ERR_OK (0) arrives in the event as "0".
        event.setState(resp.errCode+"");
        event.setLoginType(2);
        System.out.println("###########onResp:" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                System.out.println("###########成功");

                // Only the success branch casts to an auth response, because it needs the
                // response's state and code.
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                System.out.println(sendResp.state);
                // 仅接受本次登录请求发出的 state
                if (sendResp.state == null || !sendResp.state.equals(MineFragment.uuid)) {
                    // A null state, or one that differs from MineFragment.uuid, finishes the
                    // activity without posting an event.
                    finish();
                    return;
                }
                System.out.println("###########code:" + sendResp.code);
                // This is the only path that sets the code; cancel and any unmatched error code
                // post the event without one.
                event.setCode(sendResp.code);


                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消
                System.out.println("#########quxiao");
                break;

        }
        // Reached by success, cancel and unhandled codes alike, so subscribers always get the
        // error code in state.
        EventBus.getDefault().post(event);
        WXEntryActivity.this.finish();
    }

}
