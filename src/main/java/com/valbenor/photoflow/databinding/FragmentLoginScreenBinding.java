/*
 * Binds the views of the fragment_login_screen layout to typed, non-null fields, so callers can
 * reach the login inputs, buttons and text views without looking them up themselves. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up twelve child views by id
 * in a fixed order and builds the binding only when every lookup succeeds. The first view that is
 * absent stops the chain and raises a NullPointerException that names its id, so a finished
 * binding never holds a null view.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentLoginScreenBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout there, so a root of any other type
   * fails with ClassCastException; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is assigned once by the private constructor, after
   * bind has checked the lookup for null.
   */
  @NonNull
  public final TextInputEditText EditTextLogin;

  @NonNull
  public final TextInputEditText EditTextPassword;

  @NonNull
  public final TextView ForgotPassword;

  @NonNull
  public final TextView btnCreateAccount;

  @NonNull
  public final AppCompatButton btnLoginWithFacebook;

  @NonNull
  public final AppCompatButton btnLoginWithGoogle;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final ConstraintLayout ggwp;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextInputLayout textLayoutLogin;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so bind is the only caller; the argument order in bind's call must match this
   * parameter order, since several parameters share a type and a swap would still compile.
   */
  private FragmentLoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText EditTextLogin, @NonNull TextInputEditText EditTextPassword,
      @NonNull TextView ForgotPassword, @NonNull TextView btnCreateAccount,
      @NonNull AppCompatButton btnLoginWithFacebook, @NonNull AppCompatButton btnLoginWithGoogle,
      @NonNull AppCompatButton buttonLogin, @NonNull ConstraintLayout ggwp,
      @NonNull ImageView imageView2, @NonNull TextInputLayout textLayoutLogin,
      @NonNull TextInputLayout textLayoutPassword, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.EditTextLogin = EditTextLogin;
    this.EditTextPassword = EditTextPassword;
    this.ForgotPassword = ForgotPassword;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLoginWithFacebook = btnLoginWithFacebook;
    this.btnLoginWithGoogle = btnLoginWithGoogle;
    this.buttonLogin = buttonLogin;
    this.ggwp = ggwp;
    this.imageView2 = imageView2;
    this.textLayoutLogin = textLayoutLogin;
    this.textLayoutPassword = textLayoutPassword;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested: the parent still supplies layout params, and
    // the inflater then returns the inflated root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_login_screen, parent, false);
    // Attaching is done by hand, so when attachToParent is true the parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the exception below, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.EditTextLogin;
      TextInputEditText EditTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (EditTextLogin == null) {
        break missingId;
      }

      id = R.id.EditTextPassword;
      TextInputEditText EditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (EditTextPassword == null) {
        break missingId;
      }

      id = R.id.ForgotPassword;
      TextView ForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (ForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnCreateAccount;
      TextView btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_login_with_facebook;
      AppCompatButton btnLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_with_google;
      AppCompatButton btnLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithGoogle == null) {
        break missingId;
      }

      id = R.id.button_login;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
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

      id = R.id.textLayoutLogin;
      TextInputLayout textLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLogin == null) {
        break missingId;
      }

      id = R.id.textLayoutPassword;
      TextInputLayout textLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root cast runs here, after the
      // children are checked.
      return new FragmentLoginScreenBinding((ConstraintLayout) rootView, EditTextLogin,
          EditTextPassword, ForgotPassword, btnCreateAccount, btnLoginWithFacebook,
          btnLoginWithGoogle, buttonLogin, ggwp, imageView2, textLayoutLogin, textLayoutPassword,
          tvPrivacy);
    }
    // Turns the failed id into its resource name for the message. For example, if only
    // EditTextPassword is absent, the first lookup passes, the second breaks with id set to that
    // view's id, and the message ends with its name. When several views are missing, only the
    // first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
