/*
 * Binds the fragment_uploads layout, which has a FrameLayout root, to three typed, non-null
 * fields: a floating action button, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads pass the inflated root to bind. bind looks up each view by id in order and builds the
 * binding only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valbenor.photoflow.R;

public final class FragmentUploadsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnUpload;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so bind is the only caller, after each view has been checked for null.
   */
  private FragmentUploadsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnUpload, @NonNull RecyclerView rvCollection,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.rvCollection = rvCollection;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_uploads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnUpload;
      FloatingActionButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      // The id's underscore name maps to the field swipeContainer; an error message shows the id's
      // name.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view; a root that is not a FrameLayout fails
      // this cast.
      return new FragmentUploadsBinding((FrameLayout) rootView, btnUpload, rvCollection,
          swipeContainer);
    }
    // For example, if only rvCollection is absent, the second lookup breaks with id holding its
    // id, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
