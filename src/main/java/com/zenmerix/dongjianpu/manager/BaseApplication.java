/*
 * Holds app-wide state and closes every activity after the app has sat in the background for a
 * minute. On creation it saves the application context and instance in statics, then sets up the
 * X5 web SDK, the toast helper and the WeChat API, and registers itself for activity lifecycle
 * callbacks. Created activities are added to a static list and destroyed ones are removed. A
 * counter goes up when an activity starts and down when one stops. When it reaches zero, a delayed
 * handler message calls finishAll; any activity resume cancels that message first.
 */
package com.zenmerix.dongjianpu.manager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.TbsUtils;
import com.zenmerix.dongjianpu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-wide holder of the app context, the tracked activity list and a started-activity
 * counter that drives a delayed clean-up.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks{


    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    private static Context mContext;
    private static BaseApplication application;

    /**
     * Shared by addActivity, removeActivity and finishAll; holds each activity that has been
     * created and not yet destroyed.
     */
    private static List<Activity> activities = new ArrayList<>();


    /**
     * Started minus stopped activities; onActivityStopped only decrements a non-zero value, so it
     * never drops below zero.
     */
    private int activityCounter = 0;
    /**
     * Only message what 0 is handled; onActivityStopped posts it delayed, and the resume and stop
     * callbacks remove it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                finishAll();
            }

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext has to be assigned before initSdk, because the toast helper and the WeChat
        // setup in registerReceiver both read it.
        mContext = getApplicationContext();
        application = BaseApplication.this;
        initSdk();
    }


    /**
     * Called once, at the end of onCreate. A second call would register the lifecycle callbacks
     * twice and double every count.
     */
    public void initSdk(){
        TbsUtils.initX5();
        this.registerActivityLifecycleCallbacks(this);
        ToastUtils.getInstance().setContext(mContext);
        registerReceiver();
        // On API 28 and above the WebView data directory gets a suffix made from the process name,
        // so each process uses its own directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }

    }


    public static Context getContext(){
        return mContext;
    }
    public static BaseApplication getInstance(){
        return application;
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCounter ++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Cancels a clean-up scheduled by the last stop; for example, coming back 30 seconds after
        // backgrounding keeps every activity alive.
        mHandler.removeMessages(0);

        System.out.println("@@@@@@@@@@@@@@onActivityResumed"+activityCounter);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        if(activityCounter != 0){
            activityCounter --;
        }

        System.out.println("@@@@@@@@@@@@@@onActivityStopped"+activityCounter);
        // Clears any earlier pending message, so at most one is queued and its delay restarts from
        // this stop.
        mHandler.removeMessages(0);
        // no visible activity left: schedule clean-up after one minute
        if(activityCounter == 0){
            // 1000 * 60 = 60000 ms.
            mHandler.sendEmptyMessageDelayed(0, 1000 * 60);
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }




    private IWXAPI api;
    /**
     * Creates the WeChat API on the application context and registers APP_ID. It then listens for
     * the refresh action so that onReceive can register again; the two-argument registerReceiver
     * here is the Context method.
     */
    public void registerReceiver() {
        api = WXAPIFactory.createWXAPI(mContext, null, true);
        api.registerApp(Constant.APP_ID);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        receiver = new WechatBroadcastReceiver();
        registerReceiver(receiver, filter);
    }

    private WechatBroadcastReceiver receiver;

    /**
     * Does nothing if registerReceiver has not created the receiver yet.
     */
    public void unRegisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public IWXAPI getApi(){
        return api;
    }


    class WechatBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the api field that registerReceiver assigns before it creates this receiver.
            boolean flag = api.registerApp(Constant.APP_ID); // 将该app注册到微信

             Log.i("", "==========flag:" + flag);
        }
    }


    public static void addActivity(Activity activity) {
        activities.add(activity);
    }


    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Calls finish on each tracked activity and then empties the list.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }




    public static int flag = -1;

}
