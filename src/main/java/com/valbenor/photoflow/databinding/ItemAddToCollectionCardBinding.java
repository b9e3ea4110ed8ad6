/*
 * Binds the item_add_to_collection_card layout, which has a LinearLayout root, to four typed,
 * non-null fields: two image views and two text views. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class ItemAddToCollectionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnImageMenu;

  @NonNull
  public final ImageView imgCollectionCardPreview;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvImagesInCollectionCount;

  /**
   * Private, so bind is the only caller; the two ImageView and the two TextView parameters share
   * types, so their order must match bind's call.
   */
  private ItemAddToCollectionCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnImageMenu, @NonNull ImageView imgCollectionCardPreview,
      @NonNull TextView tvCollectionTitle, @NonNull TextView tvImagesInCollectionCount) {
    this.rootView = rootView;
    this.btnImageMenu = btnImageMenu;
    this.imgCollectionCardPreview = imgCollectionCardPreview;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvImagesInCollectionCount = tvImagesInCollectionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddToCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddToCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the root layout params for
    // that container without adding it, leaving the adding to whoever owns the container.
    View root = inflater.inflate(R.layout.item_add_to_collection_card, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddToCollectionCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits the block with id set to the view not found, which the exception below
    // names.
    missingId: {
      id = R.id.btnImageMenu;
      ImageView btnImageMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnImageMenu == null) {
        break missingId;
      }

      id = R.id.imgCollectionCardPreview;
      ImageView imgCollectionCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectionCardPreview == null) {
        break missingId;
      }

      id = R.id.tvCollectionTitle;
      TextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tvImagesInCollectionCount;
      TextView tvImagesInCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesInCollectionCount == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ItemAddToCollectionCardBinding((LinearLayout) rootView, btnImageMenu,
          imgCollectionCardPreview, tvCollectionTitle, tvImagesInCollectionCount);
    }
    // For example, if tvCollectionTitle is absent, the first two lookups pass, the third breaks
    // with id holding its id, and the message names that entry; any later missing view is not
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
