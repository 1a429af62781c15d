/*
 * View binding for a layout whose root is itself the only text view, so the root and tvShare hold
 * the same view. Inflation always creates the view detached, adds it to the parent by hand when
 * asked, then hands it to bind.
 */
package com.altedor.wrestling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.altedor.wrestling.R;

public final class ShareTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvShare;

  private ShareTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view as the inflated root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTextBinding bind(@NonNull View rootView) {
    // Reports a null argument with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup: the root is cast directly, and a root of another view type throws
    // ClassCastException.
    AppCompatTextView tvShare = (AppCompatTextView) rootView;

    return new ShareTextBinding((AppCompatTextView) rootView, tvShare);
  }
}
