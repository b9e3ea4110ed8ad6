/*
 * Gives typed access to the fragment_favorites layout: a FrameLayout root holding a TabLayout and
 * a ViewPager2. Callers inflate through either inflate overload or bind an existing root; every
 * path ends in bind. bind finds the tab strip first and the pager second, and throws a
 * NullPointerException naming whichever id is missing first.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbenor.photoflow.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tbFavourites;

  @NonNull
  public final ViewPager2 vpFavourites;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tbFavourites, @NonNull ViewPager2 vpFavourites) {
    this.rootView = rootView;
    this.tbFavourites = tbFavourites;
    this.vpFavourites = vpFavourites;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params; the explicit
    // addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.tbFavourites;
      TabLayout tbFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tbFavourites == null) {
        break missingId;
      }

      id = R.id.vpFavourites;
      ViewPager2 vpFavourites = ViewBindings.findChildViewById(rootView, id);
      if (vpFavourites == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((FrameLayout) rootView, tbFavourites, vpFavourites);
    }
    // getResourceName turns the failed id into its full resource name, so a missing pager yields
    // the name of R.id.vpFavourites in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
