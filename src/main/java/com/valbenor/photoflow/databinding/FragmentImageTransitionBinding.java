/*
 * Gives typed access to the fragment_image_transition layout: a Button, an EditText and an
 * ImageView under a FrameLayout root. inflate builds the tree without attaching it, adds it to
 * parent when attachToParent is true, and hands the root to bind. bind resolves the three views by
 * id in order and throws a NullPointerException naming the first missing one, so a returned
 * binding always has all three set.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class FragmentImageTransitionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUploadImage;

  @NonNull
  public final EditText etUploadDescription;

  @NonNull
  public final ImageView imgUploadPreview;

  private FragmentImageTransitionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnUploadImage, @NonNull EditText etUploadDescription,
      @NonNull ImageView imgUploadPreview) {
    this.rootView = rootView;
    this.btnUploadImage = btnUploadImage;
    this.etUploadDescription = etUploadDescription;
    this.imgUploadPreview = imgUploadPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_transition, parent, false);
    // Because the root is inflated detached and attached by hand, parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageTransitionBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.btnUploadImage;
      Button btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.etUploadDescription;
      EditText etUploadDescription = ViewBindings.findChildViewById(rootView, id);
      if (etUploadDescription == null) {
        break missingId;
      }

      id = R.id.imgUploadPreview;
      ImageView imgUploadPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadPreview == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a missing child is reported before a wrong root type.
      return new FragmentImageTransitionBinding((FrameLayout) rootView, btnUploadImage,
          etUploadDescription, imgUploadPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
