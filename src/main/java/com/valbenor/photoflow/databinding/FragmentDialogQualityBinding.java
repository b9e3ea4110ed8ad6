/*
 * Binds the fragment_dialog_quality layout, which exposes no child views, so the binding holds
 * only its FrameLayout root. Inflating and attaching follow the same route as the other bindings
 * and end in bind.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.photoflow.R;

public final class FragmentDialogQualityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDialogQualityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogQualityBinding bind(@NonNull View rootView) {
    // The root is checked even though it is annotated non-null, so a null from a caller fails here
    // with the message rootView; a root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDialogQualityBinding((FrameLayout) rootView);
  }
}
