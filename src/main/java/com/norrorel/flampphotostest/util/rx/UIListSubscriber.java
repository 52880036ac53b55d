package com.norrorel.flampphotostest.util.rx;

import android.view.View;

import com.norrorel.flampphotostest.view.NetworkErrorView;
import com.annimon.stream.function.Predicate;

import java.util.List;

import rx.functions.Action1;

/**
 * Specialised subscriber for handling list results
 * <p>
 * in case if list is empty - custom error text is displayed
 */

public class UIListSubscriber<T> extends UISubscriber<List<T>> {

    public UIListSubscriber(View containerView, NetworkErrorView networkErrorView, Action1<List<T>> onSuccess) {
        // An empty list shows the custom error instead of calling onSuccess; with no onError
        // predicate, every failure shows the network error.
        super(containerView, networkErrorView, onSuccess, List::isEmpty, null);
    }

    public UIListSubscriber(View containerView, NetworkErrorView networkErrorView, Action1<List<T>> onSuccess, Predicate<Throwable> onError) {
        super(containerView, networkErrorView, onSuccess, List::isEmpty, onError);
    }

}
