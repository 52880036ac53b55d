/*
 * Looks up four child views in the source view and stores them in the target's package-visible
 * fields, failing when one is missing or of another type, and clears those fields again on unbind.
 * Each binding can be unbound once, because a second call finds target already nulled and throws.
 */
package com.norrorel.flampphotostest.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrorel.flampphotostest.R;

public class NetworkErrorView_ViewBinding<T extends NetworkErrorView> implements Unbinder {
  protected T target;

  public NetworkErrorView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is absent or
    // has the wrong type.
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.networkTryAgain, "field 'tryAgain'", Button.class);
    target.networkProgressBar = Utils.findRequiredViewAsType(source, R.id.networkProgressBar, "field 'networkProgressBar'", ProgressBar.class);
    target.customErrorTextView = Utils.findRequiredViewAsType(source, R.id.networkCustomError, "field 'customErrorTextView'", TextView.class);
    target.networkErrorLayout = Utils.findRequiredViewAsType(source, R.id.networkError, "field 'networkErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tryAgain = null;
    target.networkProgressBar = null;
    target.customErrorTextView = null;
    target.networkErrorLayout = null;

    this.target = null;
  }
}
