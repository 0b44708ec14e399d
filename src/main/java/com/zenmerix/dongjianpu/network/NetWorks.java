/*
 * Declares the API server's endpoints for Retrofit and exposes one static method per endpoint.
 * Each method fetches the cached Api, runs the call on an io thread, delivers the answer on the
 * Android main thread and returns the subscriber, which callers add to a CompositeDisposable. One
 * OkHttpClient serves every Api built. Its interceptor reads Constant.token when each request is
 * sent, so a token set after login reaches the following requests. The Api is rebuilt when
 * Constant.BASE_URL no longer matches the URL it was built with.
 */
package com.zenmerix.dongjianpu.network;

import com.google.gson.JsonObject;
import com.zenmerix.dongjianpu.bean.CollectBean;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.bean.LoginBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PaiHangBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The API server's calls: each sends Constant.token and returns the subscriber, answered on the main thread. */
public class NetWorks {

    /**
     * Paths are relative, so Retrofit resolves them against the base URL given in api().
     */
    interface Api {
        @GET("member/price")
        Observable<PriceNewBean> getMemberPrice(@QueryMap Map<String, String> params);

        @GET("member/state")
        Observable<MemberState> updateMemberState();

        @GET("paihang")
        Observable<PaiHangBean> getpaiHangList(@Query("page") String page);

        @GET("search")
        Observable<ContentListBean> getSearchList(@QueryMap Map<String, String> params);

        @GET("dynamic/search")
        Observable<DynamicGraphBean> getSearchDynamicGraphList(@QueryMap Map<String, String> params);

        /**
         * These two calls set the token header themselves, so the interceptor keeps that value
         * rather than Constant.token.
         */
        @GET("collect/list")
        Observable<CollectListBean> getCollectList(@Header("token") String token);

        @GET("collect_ot/list")
        Observable<CollectListBean> getCollectList_ot(@Header("token") String token);

        /**
         * The Gson converter writes the JsonObject body out as JSON.
         */
        @POST("collect/save")
        Observable<CollectBean> saveCollection(@Body JsonObject body);

        @POST("collect_ot/save")
        Observable<CollectBean> saveCollection_ot(@Body JsonObject body);

        @POST("collect/cancel")
        Observable<CollectBean> cancleCollection(@Body JsonObject body);

        @POST("collect_ot/cancel")
        Observable<CollectBean> cancleCollection_ot(@Body JsonObject body);

        /**
         * The login code travels in the query string, and the server answers with a LoginBean
         * carrying the token.
         */
        @POST("wx/login")
        Observable<LoginBean> wxLogin(@Query("code") String code);
    }

    /**
     * Runs for every request of each Api built from this client. A request that already has a
     * token header keeps it, and any other request gets the current Constant.token.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        if (request.header("token") == null) {
            request = request.newBuilder().header("token", Constant.token).build();
        }
        return chain.proceed(request);
    }).build();
    /**
     * The base URL the cached api was built with. It is null until the first call, so the first
     * api() call always builds.
     */
    private static String apiUrl;
    private static Api api;

    /** Built again only when Constant.BASE_URL has changed. */
    private static synchronized Api api() {
        // Example: BASE_URL changes to a test host. The next call sees the mismatch, stores the
        // new URL and builds a fresh Api, while requests already running finish on the old one.
        // synchronized keeps apiUrl and api in step between threads.
        if (!Constant.BASE_URL.equals(apiUrl)) {
            apiUrl = Constant.BASE_URL;
            // Retrofit's baseUrl throws IllegalArgumentException for a URL whose path lacks a
            // trailing slash.
            api = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * subscribeWith returns the subscriber it was given, which is a Disposable. That is what each
     * public method below hands back for addSubscribe.
     */
    private static <T> CommonSubscriber<T> subscribe(Observable<T> observable, CommonSubscriber<T> subscriber) {
        // The request runs on the io scheduler, while onNext, onError and onComplete run on the
        // main thread, so subscribers may touch views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    public static CommonSubscriber<PriceNewBean> getMemberPrice(CommonSubscriber<PriceNewBean> subscriber, Map<String, String> params) {
        return subscribe(api().getMemberPrice(params), subscriber);
    }

    public static CommonSubscriber<MemberState> updateMemberState(CommonSubscriber<MemberState> subscriber) {
        return subscribe(api().updateMemberState(), subscriber);
    }

    public static CommonSubscriber<PaiHangBean> getpaiHangList(CommonSubscriber<PaiHangBean> subscriber, String page) {
        return subscribe(api().getpaiHangList(page), subscriber);
    }

    public static CommonSubscriber<ContentListBean> getSearchList(CommonSubscriber<ContentListBean> subscriber, Map<String, String> params) {
        return subscribe(api().getSearchList(params), subscriber);
    }

    public static CommonSubscriber<DynamicGraphBean> getSearchDynamicGraphList(CommonSubscriber<DynamicGraphBean> subscriber, Map<String, String> params) {
        return subscribe(api().getSearchDynamicGraphList(params), subscriber);
    }

    public static CommonSubscriber<CollectListBean> getCollectList(CommonSubscriber<CollectListBean> subscriber, String token) {
        return subscribe(api().getCollectList(token), subscriber);
    }

    public static CommonSubscriber<CollectListBean> getCollectList_ot(CommonSubscriber<CollectListBean> subscriber, String token) {
        return subscribe(api().getCollectList_ot(token), subscriber);
    }

    public static CommonSubscriber<CollectBean> saveCollection(CommonSubscriber<CollectBean> subscriber, JsonObject body) {
        return subscribe(api().saveCollection(body), subscriber);
    }

    public static CommonSubscriber<CollectBean> saveCollection_ot(CommonSubscriber<CollectBean> subscriber, JsonObject body) {
        return subscribe(api().saveCollection_ot(body), subscriber);
    }

    public static CommonSubscriber<CollectBean> cancleCollection(CommonSubscriber<CollectBean> subscriber, JsonObject body) {
        return subscribe(api().cancleCollection(body), subscriber);
    }

    public static CommonSubscriber<CollectBean> cancleCollection_ot(CommonSubscriber<CollectBean> subscriber, JsonObject body) {
        return subscribe(api().cancleCollection_ot(body), subscriber);
    }

    public static CommonSubscriber<LoginBean> wxLogin(CommonSubscriber<LoginBean> subscriber, String code) {
        return subscribe(api().wxLogin(code), subscriber);
    }
}
