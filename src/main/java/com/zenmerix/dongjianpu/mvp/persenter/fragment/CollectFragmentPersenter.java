/*
 * Loads the user's collected scores and cancels collections for the collect tab. Both list calls
 * share one reply handler, which turns the reply into updateData or onLoadFailed. Cancelling picks
 * one of two endpoints by type. Each request's subscriber is added to the base class's
 * CompositeDisposable.
 */
package com.zenmerix.dongjianpu.mvp.persenter.fragment;

import com.google.gson.JsonObject;
import com.zenmerix.dongjianpu.bean.CollectBean;
import com.zenmerix.dongjianpu.bean.CollectListBean;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.fragment.CollectFragmentViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;

public class CollectFragmentPersenter extends BasePresenter<CollectFragmentViews> {

    private CollectFragmentViews views;

    public CollectFragmentPersenter(CollectFragmentViews views) {
        this.views = views;
    }

    public void getCollectList(String token) {
        // The token travels as an explicit header, so the NetWorks interceptor leaves it as given.
        addSubscribe(NetWorks.getCollectList(listSubscriber(), token));
    }

    public void getCollectList_OT(String token) {
        addSubscribe(NetWorks.getCollectList_ot(listSubscriber(), token));
    }

    /**
     * Each call builds a new subscriber because a DisposableObserver can be subscribed only once.
     */
    private CommonSubscriber<CollectListBean> listSubscriber() {
        return new CommonSubscriber<CollectListBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(CollectListBean bean) {
                // A null reply, a code other than 0 or missing data counts as a failure rather
                // than an empty list.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                    views.onLoadFailed();
                    return;
                }
                views.updateData(bean.getData());
            }
        };
    }

    /** Type 1 cancels a dynamic score, other types a picture score. */
    public void collectCancle(String id, String title, String flag, int type) {
        // Both endpoints receive the same body, {"music_id": id}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", id);
        CommonSubscriber<CollectBean> subscriber = new CommonSubscriber<CollectBean>() {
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
        };
        if (type == 1) {
            addSubscribe(NetWorks.cancleCollection(subscriber, jsonObject));
        } else {
            addSubscribe(NetWorks.cancleCollection_ot(subscriber, jsonObject));
        }
    }
}
