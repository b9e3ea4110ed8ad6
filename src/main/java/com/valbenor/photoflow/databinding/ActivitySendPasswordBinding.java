/*
 * Gives typed access to the four required children of activity_send_password (two text inputs, a
 * button and a text view) and to its LinearLayout root. inflate builds the tree and passes it to
 * bind. bind searches the ids in the order email_et, password_et, sendRefBtn, tv_privacy and
 * returns a binding only when none is absent. The field names are those ids in camel case.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valbenor.photoflow.R;

/**
 * Binds activity_send_password: the e-mail and new password fields, the send button and the
 * privacy text, all required.
 */
public final class ActivitySendPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final Button sendRefBtn;

  @NonNull
  public final TextView tvPrivacy;

  private ActivitySendPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailEt, @NonNull TextInputEditText passwordEt,
      @NonNull Button sendRefBtn, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.passwordEt = passwordEt;
    this.sendRefBtn = sendRefBtn;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent shape the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_send_password, parent, false);
    if (attachToParent) {
      // Only reached with a true flag; a null parent then fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendPasswordBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.email_et;
      TextInputEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        // Lookups stop at the first gap: with email_et present and both password_et and tv_privacy
        // absent, the message names password_et alone.
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.sendRefBtn;
      Button sendRefBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRefBtn == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast, so bind accepts only a LinearLayout.
      return new ActivitySendPasswordBinding((LinearLayout) rootView, emailEt, passwordEt,
          sendRefBtn, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the missing id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
