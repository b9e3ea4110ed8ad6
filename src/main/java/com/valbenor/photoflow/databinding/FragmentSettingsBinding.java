/*
 * Binds the views of the fragment_settings layout to typed, non-null fields under a FrameLayout
 * root. Six of the seven bound views are typed FrameLayout and one is a MaterialButton. Both
 * inflate overloads pass the inflated root to bind. bind looks the views up by id in a fixed order
 * and constructs the binding only when all of them are found. A missing view throws a
 * NullPointerException naming its id, so a binding never holds a null field.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbenor.photoflow.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so callers get only the container and generic View API on it; the view
   * in the layout with this id must be a FrameLayout or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout btnAboutUs;

  @NonNull
  public final FrameLayout btnLogout;

  @NonNull
  public final FrameLayout btnPrivacy;

  @NonNull
  public final FrameLayout btnReport;

  @NonNull
  public final MaterialButton btnTakeSurvey;

  @NonNull
  public final FrameLayout btnTermsOfService;

  @NonNull
  public final FrameLayout btnTheme;

  /**
   * Private, so bind is the only caller; six parameters share the FrameLayout type, so their order
   * must match bind's call exactly or views would be swapped without a compile error.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnAboutUs, @NonNull FrameLayout btnLogout,
      @NonNull FrameLayout btnPrivacy, @NonNull FrameLayout btnReport,
      @NonNull MaterialButton btnTakeSurvey, @NonNull FrameLayout btnTermsOfService,
      @NonNull FrameLayout btnTheme) {
    this.rootView = rootView;
    this.btnAboutUs = btnAboutUs;
    this.btnLogout = btnLogout;
    this.btnPrivacy = btnPrivacy;
    this.btnReport = btnReport;
    this.btnTakeSurvey = btnTakeSurvey;
    this.btnTermsOfService = btnTermsOfService;
    this.btnTheme = btnTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, the parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and keeps id set to the view that was not found.
    missingId: {
      id = R.id.btnAboutUs;
      FrameLayout btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      FrameLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      FrameLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnReport;
      FrameLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnTakeSurvey;
      // The only lookup typed MaterialButton; the other six are FrameLayout.
      MaterialButton btnTakeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeSurvey == null) {
        break missingId;
      }

      id = R.id.btnTermsOfService;
      FrameLayout btnTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      FrameLayout btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new FragmentSettingsBinding((FrameLayout) rootView, btnAboutUs, btnLogout, btnPrivacy,
          btnReport, btnTakeSurvey, btnTermsOfService, btnTheme);
    }
    // Names the first missing view in lookup order. For example, if btnReport and btnTheme are
    // both absent, the fourth lookup breaks first and only btnReport's id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
