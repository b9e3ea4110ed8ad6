/*
 * Maps fragment_collections to typed fields: a Button, a Toolbar and a RecyclerView under a
 * LinearLayout root. Every path goes through bind. bind looks the ids up in the order
 * btnAddCollection, btnBackCollectionItemToolbar, rvCollection and constructs the binding only
 * when all three are present. The first absent one ends the search and is reported in a
 * NullPointerException. The fields are set once in the private constructor and never change.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

/**
 * Binds fragment_collections: the back toolbar, the add button and the grid, all required.
 */
public final class FragmentCollectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCollection;

  @NonNull
  public final Toolbar btnBackCollectionItemToolbar;

  @NonNull
  public final RecyclerView rvCollection;

  private FragmentCollectionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddCollection, @NonNull Toolbar btnBackCollectionItemToolbar,
      @NonNull RecyclerView rvCollection) {
    this.rootView = rootView;
    this.btnAddCollection = btnAddCollection;
    this.btnBackCollectionItemToolbar = btnBackCollectionItemToolbar;
    this.rvCollection = rvCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; adding the view is a separate step.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      // Reached only for a true flag, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.btnAddCollection;
      Button btnAddCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCollection == null) {
        break missingId;
      }

      id = R.id.btnBackCollectionItemToolbar;
      // Only the children of rootView are searched, so a Toolbar elsewhere in the window does not
      // count.
      Toolbar btnBackCollectionItemToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCollectionItemToolbar == null) {
        break missingId;
      }

      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new FragmentCollectionsBinding((LinearLayout) rootView, btnAddCollection,
          btnBackCollectionItemToolbar, rvCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
