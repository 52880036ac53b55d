/*
 * Loads the latest images for one fixed tag and shows them as slides in a slider, with a status
 * view covering loading, failure and empty results. configureComponents injects the API service,
 * which loadImages needs, and configureViews then sets up the status view and starts the first
 * load. loadImages hands its results to a UIListSubscriber, which toggles the slider and status
 * view and calls onImagesListLoaded only for a non-empty list. That method shows a count toast and
 * rebuilds every slide from the list.
 */
package com.norrorel.flampphotostest.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.norrorel.flampphotostest.R;
import com.norrorel.flampphotostest.di.DIHelper;
import com.norrorel.flampphotostest.model.external.ImageItem;
import com.norrorel.flampphotostest.util.rx.RxUtils;
import com.norrorel.flampphotostest.util.rx.UIListSubscriber;
import com.norrorel.flampphotostest.view.NetworkErrorView;
import com.norrorel.flampphotostest.web.InstagramApiService;
import com.annimon.stream.Stream;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.List;

import javax.inject.Inject;

/**
 * Main fragment that displays image slider
 */

public class GalleryFragment extends BaseFragment {
    /**
     * The same tag is used for the API request and in both user messages.
     */
    private static final String IMAGES_TAG = "flamp";

    @Inject
    InstagramApiService instagramApi;

    /**
     * Formatted with the item count and then the tag, as in onImagesListLoaded, for example 3 and
     * "flamp".
     */
    @BindString(R.string.images_load_success)
    String imageCountFormat;

    /**
     * Formatted with the tag alone, in configureViews.
     */
    @BindString(R.string.images_empty)
    String noImagesFormat;

    @BindView(R.id.slider)
    SliderLayout sliderLayout;

    @BindView(R.id.network_error_view)
    NetworkErrorView networkErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected void configureComponents(Bundle savedInstanceState) {
        DIHelper.getAppComponent(getActivity()).inject(this);
    }

    @Override
    protected void configureViews(View root, Bundle savedInstanceState) {
        sliderLayout.stopAutoCycle();

        // This text is shown when the request returns an empty list.
        networkErrorView.setCustomError(String.format(noImagesFormat, IMAGES_TAG));
        // Each retry starts a new subscription through loadImages.
        networkErrorView.setTryAgainAction(v -> loadImages());

        loadImages();
    }

    private void loadImages() {
        // Passing this picks the FragmentLifecycleProvider overload, so the request is tied to
        // this fragment's lifecycle as well as moved off the main thread.
        RxUtils.bindThreads(instagramApi.getLatestImagesForTag(IMAGES_TAG), this)
                .subscribe(new UIListSubscriber<>(sliderLayout, networkErrorView, this::onImagesListLoaded));
    }

    /**
     * Never receives an empty list, because UIListSubscriber shows the empty message instead of
     * calling this.
     */
    final void onImagesListLoaded(List<ImageItem> items) {
        final String message = String.format(imageCountFormat, items.size(), IMAGES_TAG);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

        // process images
        processImages(items);
    }

    private void processImages(List<ImageItem> items) {
        // Clearing first means a retry or reload replaces the slides rather than adding to them.
        sliderLayout.removeAllSliders();
        Stream.of(items)
                .map(this::createSliderView)
                .forEach(sliderLayout::addSlider);
    }

    final BaseSliderView createSliderView(ImageItem item) {
        BaseSliderView sliderView = new DefaultSliderView(getContext());
        sliderView.image(item.getStandardResolution().getUrl());
        sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);

        return sliderView;
    }
}
