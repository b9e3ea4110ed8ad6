/*
 * Gives typed access to the five required views of the fragment_home layout: an ImageView, a
 * Toolbar, a plain View, a RecyclerView and a SwipeRefreshLayout, all under a FrameLayout root.
 * The inflate overloads and bind form one path: inflate builds the tree and optionally attaches
 * it, and bind resolves the children in declaration order. Binding either succeeds with every
 * field set or throws a NullPointerException that names the first id not found.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbenor.photoflow.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView SearchView;

  @NonNull
  public final Toolbar btnBackToolbar;

  /**
   * Declared as a plain View, so a view of any type under this id binds without a cast failure.
   */
  @NonNull
  public final View nothingnessView;

  @NonNull
  public final RecyclerView rvHome;

  /**
   * Looked up under the id swipe_home; the field name differs from the id's spelling.
   */
  @NonNull
  public final SwipeRefreshLayout swipeHome;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView SearchView,
      @NonNull Toolbar btnBackToolbar, @NonNull View nothingnessView, @NonNull RecyclerView rvHome,
      @NonNull SwipeRefreshLayout swipeHome) {
    this.rootView = rootView;
    this.SearchView = SearchView;
    this.btnBackToolbar = btnBackToolbar;
    this.nothingnessView = nothingnessView;
    this.rvHome = rvHome;
    this.swipeHome = swipeHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first failure: if both rvHome and swipe_home
    // are absent, the message names only rvHome because it is checked first.
    missingId: {
      id = R.id.SearchView;
      ImageView SearchView = ViewBindings.findChildViewById(rootView, id);
      if (SearchView == null) {
        break missingId;
      }

      id = R.id.btnBackToolbar;
      Toolbar btnBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToolbar == null) {
        break missingId;
      }

      id = R.id.nothingnessView;
      View nothingnessView = ViewBindings.findChildViewById(rootView, id);
      if (nothingnessView == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.swipe_home;
      SwipeRefreshLayout swipeHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeHome == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found, so a wrong root type
      // surfaces as a ClassCastException rather than a missing-id error.
      return new FragmentHomeBinding((FrameLayout) rootView, SearchView, btnBackToolbar,
          nothingnessView, rvHome, swipeHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
