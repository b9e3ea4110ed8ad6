/*
 * Gives typed access to the views of the item_collection_card layout. Either inflate overload
 * builds the tree and passes it to bind. bind looks up four required children by ID and stores
 * them, with the LinearLayout root, in final fields. bind also works on a tree inflated elsewhere.
 * The references are found once and stay tied to that tree.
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

public final class ItemCollectionCardBinding implements ViewBinding {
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

  private ItemCollectionCardBinding(@NonNull LinearLayout rootView,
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
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself and uses a non-null
    // parent only for LayoutParams. Attaching happens below, so bind always gets that root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by name.
    int id;
    // Lookups run in field order, and the first absent view ends the search. Only that one ID is
    // reported, even when several views are missing.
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

      return new ItemCollectionCardBinding((LinearLayout) rootView, btnImageMenu,
          imgCollectionCardPreview, tvCollectionTitle, tvImagesInCollectionCount);
    }
    // id still holds the ID that failed, and getResourceName gives it in package:type/entry form.
    // So a missing tvCollectionTitle reports a name ending in id/tvCollectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
