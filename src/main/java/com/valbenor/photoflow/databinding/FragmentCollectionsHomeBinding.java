/*
 * Gives typed access to the views of the fragment_collections_home layout: its FrameLayout root,
 * an ImageView and a RecyclerView. Both inflate overloads build the view tree detached, attach it
 * to parent only on request, and hand the root to bind. bind looks up each required child by id
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first id it could not find, so fields on a constructed instance are never null.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class FragmentCollectionsHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgEmptyPlaceholder;

  @NonNull
  public final RecyclerView rvHome;

  private FragmentCollectionsHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgEmptyPlaceholder, @NonNull RecyclerView rvHome) {
    this.rootView = rootView;
    this.imgEmptyPlaceholder = imgEmptyPlaceholder;
    this.rvHome = rvHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and the caller must place getRoot into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCollectionsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflating apart from attaching; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_collections_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsHomeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.imgEmptyPlaceholder;
      ImageView imgEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      return new FragmentCollectionsHomeBinding((FrameLayout) rootView, imgEmptyPlaceholder,
          rvHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
