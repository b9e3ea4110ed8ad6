/*
 * Gives typed access to the fragment_images layout: a ProgressBar and a RecyclerView inside a
 * FrameLayout root. Every construction path runs through bind, which looks up pbSearch and then
 * rv_search_images and throws a NullPointerException naming the first id it cannot find.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class FragmentImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final RecyclerView rvSearchImages;

  private FragmentImagesBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbSearch,
      @NonNull RecyclerView rvSearchImages) {
    this.rootView = rootView;
    this.pbSearch = pbSearch;
    this.rvSearchImages = rvSearchImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs inflation; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.pbSearch;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      // Reached only when pbSearch was found; if both views are missing, the message names
      // pbSearch.
      id = R.id.rv_search_images;
      RecyclerView rvSearchImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchImages == null) {
        break missingId;
      }

      return new FragmentImagesBinding((FrameLayout) rootView, pbSearch, rvSearchImages);
    }
    // getResourceName resolves the id through the root's Resources, so the message carries the
    // readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
