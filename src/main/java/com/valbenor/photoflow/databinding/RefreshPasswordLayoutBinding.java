/*
 * Gives typed access to the refresh_password_layout views: a ConstraintLayout root and eight
 * required descendants. These include a Material TextInputLayout and TextInputEditText, an
 * AppCompatButton and a nested ConstraintLayout. The inflate overloads build the tree and pass it
 * to bind, which finds each child once by ID in field order and stores it in a final field.
 * Callers use those fields directly, and they refer only to the tree that was bound.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valbenor.photoflow.R;

public final class RefreshPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout ID here is button_sendEmail, not the field name, so searches of the layout should
   * use that spelling.
   */
  @NonNull
  public final AppCompatButton buttonSendEmail;

  /**
   * The view with this ID must be a TextInputEditText or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText emailSend;

  /**
   * This ID is looked up among rootView's descendants, so this nested ConstraintLayout is a
   * separate view from the root even though both share a type.
   */
  @NonNull
  public final ConstraintLayout ggwp;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextInputLayout textLayoutLogin;

  /**
   * The layout ID is tv_privacy, which again differs from the field name.
   */
  @NonNull
  public final TextView tvPrivacy;

  private RefreshPasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSendEmail, @NonNull TextInputEditText emailSend,
      @NonNull ConstraintLayout ggwp, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull TextInputLayout textLayoutLogin, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.buttonSendEmail = buttonSendEmail;
    this.emailSend = emailSend;
    this.ggwp = ggwp;
    this.imageView2 = imageView2;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.textLayoutLogin = textLayoutLogin;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root. A non-null parent still supplies
    // LayoutParams, and the attach below requires one.
    View root = inflater.inflate(R.layout.refresh_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshPasswordLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by name.
    int id;
    missingId: {
      id = R.id.button_sendEmail;
      AppCompatButton buttonSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEmail == null) {
        break missingId;
      }

      id = R.id.emailSend;
      TextInputEditText emailSend = ViewBindings.findChildViewById(rootView, id);
      if (emailSend == null) {
        break missingId;
      }

      id = R.id.ggwp;
      ConstraintLayout ggwp = ViewBindings.findChildViewById(rootView, id);
      if (ggwp == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.textLayoutLogin;
      TextInputLayout textLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups. A root of another type fails with
      // ClassCastException even when every child exists.
      return new RefreshPasswordLayoutBinding((ConstraintLayout) rootView, buttonSendEmail,
          emailSend, ggwp, imageView2, linearLayout5, linearLayout6, textLayoutLogin, tvPrivacy);
    }
    // id holds the lookup that failed. If emailSend is missing, the message ends in id/emailSend,
    // and textLayoutLogin and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
