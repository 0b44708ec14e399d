package com.zenmerix.dongjianpu.network;

import com.zenmerix.dongjianpu.utils.SystemUtil;

import io.reactivex.observers.DisposableObserver;

/** Receives one API answer on the main thread; callers override what they need. */
public class CommonSubscriber<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        SystemUtil.print("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
