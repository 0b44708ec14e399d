/*
 * Collects each request's Disposable so a presenter can dispose of them together.
 * CollectFragmentPersenter and MineFragmentPersenter pass each NetWorks result to addSubscribe.
 */
package com.zenmerix.dongjianpu.mvp.persenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Holds the presenter's running requests. */
public class BasePresenter<V> {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
