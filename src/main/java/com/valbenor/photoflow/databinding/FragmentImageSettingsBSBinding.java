/*
 * Gives typed access to the fragment_image_settings_b_s layout, whose root is a LinearLayout
 * rather than a FrameLayout. It exposes four LinearLayout rows and one TextView, each looked up by
 * id in bind after inflate has built and optionally attached the tree. bind returns a binding only
 * when all five are present; otherwise it throws a NullPointerException naming the first id it
 * failed to find.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class FragmentImageSettingsBSBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnRemoveUpload;

  /**
   * Bound from the id copy_link; this and the other underscore ids, share_wa and
   * tv_btn_add_photo_camera, map to camelCase field names.
   */
  @NonNull
  public final LinearLayout copyLink;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout shareWa;

  @NonNull
  public final TextView tvBtnAddPhotoCamera;

  private FragmentImageSettingsBSBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnRemoveUpload, @NonNull LinearLayout copyLink,
      @NonNull LinearLayout download, @NonNull LinearLayout shareWa,
      @NonNull TextView tvBtnAddPhotoCamera) {
    this.rootView = rootView;
    this.btnRemoveUpload = btnRemoveUpload;
    this.copyLink = copyLink;
    this.download = download;
    this.shareWa = shareWa;
    this.tvBtnAddPhotoCamera = tvBtnAddPhotoCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, narrowing the View type that ViewBinding.getRoot promises.
    return rootView;
  }

  @NonNull
  public static FragmentImageSettingsBSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSettingsBSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_settings_b_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSettingsBSBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Checks run btnRemoveUpload, copy_link, download, share_wa, then tv_btn_add_photo_camera; if
    // download is the first one missing, the exception names download even when later ids are
    // absent too.
    missingId: {
      id = R.id.btnRemoveUpload;
      LinearLayout btnRemoveUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveUpload == null) {
        break missingId;
      }

      id = R.id.copy_link;
      LinearLayout copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.share_wa;
      LinearLayout shareWa = ViewBindings.findChildViewById(rootView, id);
      if (shareWa == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_photo_camera;
      TextView tvBtnAddPhotoCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddPhotoCamera == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, and only after all five lookups have
      // succeeded.
      return new FragmentImageSettingsBSBinding((LinearLayout) rootView, btnRemoveUpload, copyLink,
          download, shareWa, tvBtnAddPhotoCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
