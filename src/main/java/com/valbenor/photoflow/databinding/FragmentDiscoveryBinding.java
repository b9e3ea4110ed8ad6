/*
 * Binds the fragment_discovery layout and exposes only its FrameLayout root, since no child view
 * is looked up. inflate builds the tree detached, adds it to parent when asked, and passes the
 * root to bind.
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

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDiscoveryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // An explicit null check on the root gives a named NullPointerException before the FrameLayout
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDiscoveryBinding((FrameLayout) rootView);
  }
}
