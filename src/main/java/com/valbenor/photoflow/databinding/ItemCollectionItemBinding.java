/*
 * Gives typed access to the views of the item_collection_item layout: a FrameLayout root and one
 * required ImageView. The inflate overloads build the tree and delegate to bind. bind finds the
 * child by ID once and keeps both references in final fields.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class ItemCollectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCollectionCardPreview;

  private ItemCollectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgCollectionCardPreview) {
    this.rootView = rootView;
    this.imgCollectionCardPreview = imgCollectionCardPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by name.
    int id;
    missingId: {
      id = R.id.imgCollectionCardPreview;
      // findChildViewById searches only below rootView, so an ID set on the root itself is not
      // matched.
      ImageView imgCollectionCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectionCardPreview == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout. Any other root type fails
      // here, even if the child was found.
      return new ItemCollectionItemBinding((FrameLayout) rootView, imgCollectionCardPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
