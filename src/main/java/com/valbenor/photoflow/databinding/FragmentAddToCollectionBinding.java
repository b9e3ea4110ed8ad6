/*
 * Ties the fragment_add_to_collection layout to typed fields: its LinearLayout root and the
 * RecyclerView rvAddToCollection1. inflate builds the tree without attaching it, attaches it only
 * when asked, and hands it to bind. bind returns a binding only when the list is found, and
 * otherwise throws, naming the absent id.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

/**
 * Binds fragment_add_to_collection, whose single required child is the collections list.
 */
public final class FragmentAddToCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAddToCollection1;

  private FragmentAddToCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAddToCollection1) {
    this.rootView = rootView;
    this.rvAddToCollection1 = rvAddToCollection1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout parameters for the root without adding the
    // view yet.
    View root = inflater.inflate(R.layout.fragment_add_to_collection, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToCollectionBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.rvAddToCollection1;
      RecyclerView rvAddToCollection1 = ViewBindings.findChildViewById(rootView, id);
      if (rvAddToCollection1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast.
      return new FragmentAddToCollectionBinding((LinearLayout) rootView, rvAddToCollection1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: Missing required view with ID:
    // com.valbenor.photoflow:id/rvAddToCollection1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
