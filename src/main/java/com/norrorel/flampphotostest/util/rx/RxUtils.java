/*
 * Moves an observable's work onto the io scheduler and delivers its results on the Android main
 * thread. The two-argument overloads add the same threading and then also bind the stream to a
 * fragment's or activity's lifecycle.
 */
package com.norrorel.flampphotostest.util.rx;

import com.trello.rxlifecycle.components.ActivityLifecycleProvider;
import com.trello.rxlifecycle.components.FragmentLifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class with useful and must have utils for making rxJava friendly usage
 */

public class RxUtils {

    /**
     * Results arrive on the main thread because subscribers such as UISubscriber change views in
     * their callbacks.
     */
    public static <T> Observable<T> bindThreads(Observable<T> observable) {
        return observable.
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static <T> Observable<T> bindThreads(Observable<T> observable, FragmentLifecycleProvider componentLifecycleProvider) {
        // The lifecycle binding is applied after the thread operators, on the already-threaded
        // stream.
        return bindThreads(observable)
                .compose(componentLifecycleProvider.bindToLifecycle());
    }

    public static <T> Observable<T> bindThreads(Observable<T> observable, ActivityLifecycleProvider componentLifecycleProvider) {
        return bindThreads(observable)
                .compose(componentLifecycleProvider.bindToLifecycle());
    }
}
