/*
 * Inflates the layout a subclass names, binds its annotated views with ButterKnife and then runs
 * the subclass's setup hooks. onCreateView must run before onViewCreated so the bound fields exist
 * when configureComponents and then configureViews use them. onDestroyView releases the binding.
 */
package com.norrorel.flampphotostest.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Inflates getLayoutId(), binds the fragment's views, then runs configureComponents (injection)
 * before configureViews.
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept because the fragment can outlive its view and must drop the view
        // fields when the view goes.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureComponents(savedInstanceState);
        configureViews(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView makes a new Unbinder, and an Unbinder can unbind only once, so every
        // view created is unbound exactly once here.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void configureComponents(Bundle savedInstanceState);

    protected abstract void configureViews(View root, Bundle savedInstanceState);
}
