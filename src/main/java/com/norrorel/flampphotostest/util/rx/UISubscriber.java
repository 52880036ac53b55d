/*
 * Moves a content view and a NetworkErrorView through loading, content, empty and failure states
 * as an Rx stream runs. onStart shows progress, and onNext either shows the content and calls
 * onSuccess or shows the custom error when checkEmpty matches. onError shows the network error
 * unless the onError predicate returns true. onStart runs on the subscribing thread, so
 * subscription has to start on the main thread.
 */
package com.norrorel.flampphotostest.util.rx;

import android.view.View;

import com.norrorel.flampphotostest.view.NetworkErrorView;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Smart subscriber that manages state of view depending on rx state
 */

public class UISubscriber<T> extends Subscriber<T> {
    private final NetworkErrorView networkErrorView;
    private final View container;
    private final Action1<T> onSuccess;
    /**
     * When absent, every result counts as content.
     */
    private final Optional<Predicate<T>> checkEmpty;
    /**
     * A predicate that returns true marks the error as handled and keeps the generic network error
     * hidden.
     */
    private final Optional<Predicate<Throwable>> onError;

    public UISubscriber(View containerView, NetworkErrorView networkErrorView, Action1<T> onSuccess) {
        this(containerView, networkErrorView, onSuccess, null, null);
    }

    public UISubscriber(View containerView, NetworkErrorView networkErrorView, Action1<T> onSuccess, Predicate<T> checkEmpty) {
        this(containerView, networkErrorView, onSuccess, checkEmpty, null);
    }

    public UISubscriber(View containerView, NetworkErrorView networkErrorView, Action1<T> onSuccess, Predicate<T> checkEmpty, Predicate<Throwable> onError) {
        this.container = containerView;
        this.networkErrorView = networkErrorView;
        this.onSuccess = onSuccess;
        this.checkEmpty = Optional.ofNullable(checkEmpty);
        this.onError = Optional.ofNullable(onError);
    }

    /**
     * Allows you to customize error text in run time
     *
     * @param id error text string resource id
     * @return current subscriber
     */
    public UISubscriber<T> withCustomErrorText(int id) {
        // This changes the shared error view, so it affects anything else using that view.
        networkErrorView.setCustomError(id);
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // INVISIBLE keeps the container's layout space while it is hidden.
        container.setVisibility(View.INVISIBLE);
        networkErrorView.setProgressVisible(true);
        networkErrorView.setNetworkErrorVisible(false);
        networkErrorView.setCustomErrorVisible(false);
    }

    @Override
    public void onCompleted() {
        // The container and custom-error state left by onNext stay as they are.
        networkErrorView.setNetworkErrorVisible(false);
        networkErrorView.setProgressVisible(false);
    }

    @Override
    public void onError(Throwable e) {
        container.setVisibility(View.INVISIBLE);
        networkErrorView.setProgressVisible(false);
        // The network error is shown when there is no predicate or when it returns false. It stays
        // hidden only when the predicate returns true.
        if (!onError.isPresent() || (onError.isPresent() && !onError.get().test(e)))
            networkErrorView.setNetworkErrorVisible(true);
    }

    @Override
    public void onNext(T result) {
        // For a list subscriber an empty list lands here, and onSuccess is not called.
        if (checkEmpty.isPresent() && checkEmpty.get().test(result)) {
            container.setVisibility(View.INVISIBLE);
            networkErrorView.setCustomErrorVisible(true);
        } else {
            // The container is made visible before onSuccess fills it.
            container.setVisibility(View.VISIBLE);
            onSuccess.call(result);
        }
    }
}
