/*
 * Binds GalleryFragment's slider and network error views and two format strings from the inflated
 * view. Unbind clears only the two view fields and throws if called a second time.
 */
package com.norrorel.flampphotostest.fragments;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.norrorel.flampphotostest.R;
import com.norrorel.flampphotostest.view.NetworkErrorView;

public class GalleryFragment_ViewBinding<T extends GalleryFragment> implements Unbinder {
  protected T target;

  public GalleryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);

    // The @BindString fields are read once, from the resources of the view's context.
    Resources res = source.getContext().getResources();
    // The strings are taken from the context's resources at bind time, so they follow the locale
    // in force when the view was created.
    target.imageCountFormat = res.getString(R.string.images_load_success);
    target.noImagesFormat = res.getString(R.string.images_empty);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The string fields stay set after unbind; only the view references are dropped.
    target.sliderLayout = null;
    target.networkErrorView = null;

    this.target = null;
  }
}
