/*
 * Configures an X5 WebView, loads a URL into it and sends favourite or unfavourite requests for
 * the page shown. initWebView applies the settings and attaches a page client and a chrome client
 * that share one page-change listener; creatData then loads the URL. collectUrl picks one of four
 * network calls from the flag and type. Each request's subscriber goes through addSubscribe and
 * reports to the view: completion calls onLoadSuccess, errors call onLoadFailed, and onNext
 * reports collectSuccess or collectCancleSuccess.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.bean.CollectBean;
import com.zenmerix.dongjianpu.interfaces.HttpDownLoadListener;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;
import com.zenmerix.dongjianpu.mvp.moudel.activity.MineWebViewActvivityModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.MineWebViewActvivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.ui.web.GuitarClient;
import com.zenmerix.dongjianpu.ui.web.JpChromeClient;
import com.zenmerix.dongjianpu.utils.NetWorkUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

public class MineWebViewActvivityPersenter extends BasePresenter<MineWebViewActvivityViews> {

    /**
     * The view that every request callback reports to.
     */
    private MineWebViewActvivityViews views;

    private MineWebViewActvivityModel model;

    public MineWebViewActvivityPersenter(MineWebViewActvivityViews views){
        this.views = views;
        this.model = new MineWebViewActvivityModel();
    }


    /**
     * Call this before creatData so that the settings and clients are in place when the page
     * loads.
     */
    public void initWebView(WebView view, final Context mContext, final HttpDownLoadListener loadListener, WebPageChangedLisenter lisenter){
        WebSettings webSetting = view.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setBlockNetworkImage(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.supportMultipleWindows();//多窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//js可以打开窗口
        webSetting.setLoadsImagesAutomatically(true);//支持自动加载图片
        // The cache mode is chosen from connectivity once, at setup. Online uses LOAD_DEFAULT;
        // offline prefers cached content. It is not updated if the network changes afterwards.
        if(NetWorkUtils.isConnected()){
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setAppCacheEnabled(true);//设置缓存
        webSetting.setDomStorageEnabled(true);//设置Web Stoage storage set cache
        webSetting.setDatabaseEnabled(true);//设置数据库可用
        webSetting.setJavaScriptEnabled(true);
        // File access is turned on, but pages loaded from file URLs may not read other files or
        // reach other origins.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath("/data/data/com.yunzhichu.main/databases/");
        webSetting.setDomStorageEnabled(true);
        // The same listener is given to the page client and the chrome client, so navigation and
        // chrome events reach one place.
        GuitarClient webClient = new GuitarClient();
        webClient.setOnWebPageChangedLisenter(lisenter);
        view.setWebViewClient(webClient);

        JpChromeClient webChromeClient = new JpChromeClient();
        webChromeClient.setLisenter(lisenter);
        view.setWebChromeClient(webChromeClient);
        // The page starts at 200 percent scale.
        view.setInitialScale(200);
    }

    public void creatData(WebView webView , String url){
        webView.loadUrl(url);

    }


    /**
     * flag "1" (compared case-insensitively) adds a favourite and any other value removes one;
     * type "dynamic" uses the plain endpoints and anything else, null included, uses the _ot ones.
     * For example ("5", "t", "0", "x") calls cancleCollect_ot("5"). flag must not be null.
     */
    public void collectUrl(String urlId , String urlTitle,String flag,String type){
        if(flag.equalsIgnoreCase("1")){
            if("dynamic".equals(type)){
                collect(urlId, urlTitle);
            }else{
                collect_ot(urlId,urlTitle);
            }
        }else{
            if("dynamic".equals(type)){
                cancleCollect(urlId);
            }else{
                cancleCollect_ot(urlId);
            }
        }

    }



    /**
     * Sends only {"music_id": urlId} to saveCollection; urlTitle is not included in the body.
     */
    public void collect(String urlId , final String urlTitle){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id",urlId);
        SystemUtil.print("###############jsonObject:"+jsonObject.toString());
        addSubscribe(NetWorks.saveCollection(new CommonSubscriber<CollectBean>() {

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {
                // Code 0 means success; any other code passes the server message to onLoadFailed.
                if(collectBean == null || collectBean.getCode() != 0)
                {
                    views.onLoadFailed(collectBean.getMsg());
                    return;
                }
                views.collectSuccess();
            }
        },jsonObject));

    }




    /**
     * Does the same as collect, but also sends the title and uses saveCollection_ot.
     */
    public void collect_ot(String urlId , final String urlTitle){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id",urlId);
        jsonObject.addProperty("title",urlTitle);
        SystemUtil.print("###############jsonObject:"+jsonObject.toString());
        addSubscribe(NetWorks.saveCollection_ot(new CommonSubscriber<CollectBean>() {

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {
                if(collectBean == null || collectBean.getCode() != 0)
                {
                    views.onLoadFailed(collectBean.getMsg());
                    return;
                }
                views.collectSuccess();
            }
        },jsonObject));

    }


    /**
     * onNext reports success without checking the response code.
     */
    public void cancleCollect(String urlId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id",urlId);
        addSubscribe(NetWorks.cancleCollection(new CommonSubscriber<CollectBean>() {

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {

                views.collectCancleSuccess();
            }
        },jsonObject));
    }





    /**
     * Does the same as cancleCollect, but uses cancleCollection_ot.
     */
    public void cancleCollect_ot(String urlId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id",urlId);
        addSubscribe(NetWorks.cancleCollection_ot(new CommonSubscriber<CollectBean>() {

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectBean collectBean) {

                views.collectCancleSuccess();

            }
        },jsonObject));
    }




}
