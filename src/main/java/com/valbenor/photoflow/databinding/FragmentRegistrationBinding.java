/*
 * Binds the views of the fragment_registration layout to typed, non-null fields. The layout has
 * ten child views: text input layouts and edit texts, a create-account button, an image and a text
 * view. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all of them are found. Otherwise
 * it throws a NullPointerException naming the first missing id, so no field is ever null.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valbenor.photoflow.R;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as TextInputLayout, not as an edit text, and bind stores the lookup
   * result under that type.
   */
  @NonNull
  public final TextInputLayout EditTextLogin;

  @NonNull
  public final TextInputEditText EditTextPassword;

  @NonNull
  public final MaterialButton btnCreateAccount;

  @NonNull
  public final TextInputEditText etTextLogin;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final ConstraintLayout ggwp;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextInputLayout textLayoutUser;

  @NonNull
  public final TextView tvLogIn;

  /**
   * Private, so bind is the only caller; several parameters share a type, so a reordering here
   * must be matched in bind or views would be swapped without a compile error.
   */
  private FragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout EditTextLogin, @NonNull TextInputEditText EditTextPassword,
      @NonNull MaterialButton btnCreateAccount, @NonNull TextInputEditText etTextLogin,
      @NonNull TextInputEditText etUsername, @NonNull ConstraintLayout ggwp,
      @NonNull ImageView imageView2, @NonNull TextInputLayout textLayoutPassword,
      @NonNull TextInputLayout textLayoutUser, @NonNull TextView tvLogIn) {
    this.rootView = rootView;
    this.EditTextLogin = EditTextLogin;
    this.EditTextPassword = EditTextPassword;
    this.btnCreateAccount = btnCreateAccount;
    this.etTextLogin = etTextLogin;
    this.etUsername = etUsername;
    this.ggwp = ggwp;
    this.imageView2 = imageView2;
    this.textLayoutPassword = textLayoutPassword;
    this.textLayoutUser = textLayoutUser;
    this.tvLogIn = tvLogIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call passes false and attaches by hand below, so the inflater returns the
    // inflated root for bind and the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still set to the lookup that failed, which the message
    // below reports.
    missingId: {
      id = R.id.EditTextLogin;
      // findChildViewById is generic, so assigning its result to TextInputLayout casts it; a view
      // with this id of another type fails with ClassCastException rather than with the
      // missing-view exception.
      TextInputLayout EditTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (EditTextLogin == null) {
        break missingId;
      }

      id = R.id.EditTextPassword;
      TextInputEditText EditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (EditTextPassword == null) {
        break missingId;
      }

      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.etTextLogin;
      TextInputEditText etTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (etTextLogin == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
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

      id = R.id.textLayoutPassword;
      TextInputLayout textLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textLayoutUser;
      TextInputLayout textLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutUser == null) {
        break missingId;
      }

      id = R.id.tvLogIn;
      TextView tvLogIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLogIn == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view; the root must be a ConstraintLayout or
      // the cast throws.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView, EditTextLogin,
          EditTextPassword, btnCreateAccount, etTextLogin, etUsername, ggwp, imageView2,
          textLayoutPassword, textLayoutUser, tvLogIn);
    }
    // Turns the failed id into its resource name. For example, if etUsername is absent, the first
    // four lookups pass, the fifth breaks with id set to that view's id, and the message ends with
    // its name. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
