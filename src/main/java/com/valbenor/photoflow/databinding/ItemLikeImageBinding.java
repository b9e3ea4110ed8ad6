/*
 * Gives typed access to the item_like_image layout: a FrameLayout root and two required
 * ImageViews. bind finds both by ID once, in field order. The inflate overloads only build the
 * tree before delegating to bind.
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

public final class ItemLikeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnImageMenu;

  /**
   * This uses the same R.id names as ItemCollectionCardBinding. The constants are app-wide, so
   * lookups stay correct only because each search runs under its own rootView.
   */
  @NonNull
  public final ImageView imgCollectionCardPreview;

  private ItemLikeImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnImageMenu,
      @NonNull ImageView imgCollectionCardPreview) {
    this.rootView = rootView;
    this.btnImageMenu = btnImageMenu;
    this.imgCollectionCardPreview = imgCollectionCardPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here. Attaching is done by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_like_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by name.
    int id;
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

      return new ItemLikeImageBinding((FrameLayout) rootView, btnImageMenu, imgCollectionCardPreview);
    }
    // Only the first missing view is named: if btnImageMenu is absent, imgCollectionCardPreview is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
