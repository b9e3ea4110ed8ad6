/*
 * Gives typed access to the item_home_image layout. It holds a ConstraintLayout root plus
 * seventeen required descendants of mixed types, including a CircleImageView from the
 * circleimageview library, a plain View, and nested FrameLayout and LinearLayouts. The inflate
 * overloads build the tree and pass it to bind. bind resolves every child once by ID, in field
 * order, and hands them all to the private constructor. Callers then read the public final fields
 * directly. Nothing is looked up again, so the fields stay tied to the tree bound first.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHomeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddImgToFavourites;

  @NonNull
  public final ImageView btnComments;

  @NonNull
  public final ImageView btnImgSettings;

  @NonNull
  public final ImageView btnLike;

  /**
   * The lookup result is cast to the declared type on assignment, so the view with this ID must be
   * a TextView or a subclass. A type mismatch throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final TextView btnSeeMore;

  @NonNull
  public final ImageView imgBlurBackground;

  @NonNull
  public final ImageView imgHome;

  /**
   * The cast in bind succeeds only if the layout declares CircleImageView or a subclass for this
   * ID.
   */
  @NonNull
  public final CircleImageView imgUserPhoto;

  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * This field is typed only as View, so any view class with this ID passes the lookup. Callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View nothingV;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvImageSource;

  @NonNull
  public final TextView tvImgDesc;

  @NonNull
  public final TextView tvImgLikesCounter;

  /**
   * Parameters arrive in the same order as the lookups in bind. Several share a type, so swapping
   * two arguments would still compile and would cross the fields.
   */
  private ItemHomeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddImgToFavourites, @NonNull ImageView btnComments,
      @NonNull ImageView btnImgSettings, @NonNull ImageView btnLike, @NonNull TextView btnSeeMore,
      @NonNull ImageView imgBlurBackground, @NonNull ImageView imgHome,
      @NonNull CircleImageView imgUserPhoto, @NonNull FrameLayout layout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull View nothingV, @NonNull TextView tvCommentsCount,
      @NonNull TextView tvImageSource, @NonNull TextView tvImgDesc,
      @NonNull TextView tvImgLikesCounter) {
    this.rootView = rootView;
    this.btnAddImgToFavourites = btnAddImgToFavourites;
    this.btnComments = btnComments;
    this.btnImgSettings = btnImgSettings;
    this.btnLike = btnLike;
    this.btnSeeMore = btnSeeMore;
    this.imgBlurBackground = imgBlurBackground;
    this.imgHome = imgHome;
    this.imgUserPhoto = imgUserPhoto;
    this.layout1 = layout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.nothingV = nothingV;
    this.tvCommentsCount = tvCommentsCount;
    this.tvImageSource = tvImageSource;
    this.tvImgDesc = tvImgDesc;
    this.tvImgLikesCounter = tvImgLikesCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null leaves the root without parent LayoutParams and unattached, for callers that
    // add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent.
    // parent only supplies LayoutParams. The explicit addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by name.
    int id;
    // Each lookup sets id before testing, so when a break happens id names exactly the view that
    // failed. Views after it are never searched.
    missingId: {
      id = R.id.btnAddImgToFavourites;
      ImageView btnAddImgToFavourites = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImgToFavourites == null) {
        break missingId;
      }

      id = R.id.btnComments;
      ImageView btnComments = ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.btnImgSettings;
      ImageView btnImgSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnImgSettings == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnSeeMore;
      TextView btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.imgBlurBackground;
      ImageView imgBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurBackground == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      CircleImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.layout1;
      FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.nothingV;
      View nothingV = ViewBindings.findChildViewById(rootView, id);
      if (nothingV == null) {
        break missingId;
      }

      id = R.id.tvCommentsCount;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvImageSource;
      TextView tvImageSource = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSource == null) {
        break missingId;
      }

      id = R.id.tvImgDesc;
      TextView tvImgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImgDesc == null) {
        break missingId;
      }

      id = R.id.tvImgLikesCounter;
      TextView tvImgLikesCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvImgLikesCounter == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seventeen lookups succeed. A wrongly
      // typed root therefore shows up as ClassCastException, not as a missing-view error.
      return new ItemHomeImageBinding((ConstraintLayout) rootView, btnAddImgToFavourites, btnComments,
          btnImgSettings, btnLike, btnSeeMore, imgBlurBackground, imgHome, imgUserPhoto, layout1,
          linearLayout2, linearLayout3, linearLayout4, nothingV, tvCommentsCount, tvImageSource,
          tvImgDesc, tvImgLikesCounter);
    }
    // For example, if tvImgDesc is absent, the message is the prefix followed by a name ending in
    // id/tvImgDesc. The lookups before it found their views, and the later ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
