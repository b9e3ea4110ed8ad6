/*
 * Binds the views of the fragment_search layout to typed, non-null fields: an edit text, two image
 * views, a TabLayout and a ViewPager2, under a FrameLayout root. Both inflate overloads pass the
 * inflated root to bind. bind finds the five children by id in order, builds the binding only when
 * every one is found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.valbenor.photoflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbenor.photoflow.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView searchInPhoto;

  @NonNull
  public final TabLayout tbSearch;

  @NonNull
  public final ViewPager2 vpSearch;

  /**
   * Private, so bind is the only caller; search and searchInPhoto share a type, so their order
   * must match bind's call.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView search, @NonNull ImageView searchInPhoto, @NonNull TabLayout tbSearch,
      @NonNull ViewPager2 vpSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.search = search;
    this.searchInPhoto = searchInPhoto;
    this.tbSearch = tbSearch;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind requires;
    // attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id's underscore name maps to the field etSearch; the missing-view message shows the
      // id's name, not the field name.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_in_photo;
      ImageView searchInPhoto = ViewBindings.findChildViewById(rootView, id);
      if (searchInPhoto == null) {
        break missingId;
      }

      id = R.id.tbSearch;
      TabLayout tbSearch = ViewBindings.findChildViewById(rootView, id);
      if (tbSearch == null) {
        break missingId;
      }

      id = R.id.vpSearch;
      // The result is cast to ViewPager2 by assignment, so a view with this id of another type
      // throws ClassCastException here.
      ViewPager2 vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a FrameLayout fails this
      // cast.
      return new FragmentSearchBinding((FrameLayout) rootView, etSearch, search, searchInPhoto,
          tbSearch, vpSearch);
    }
    // Reports the id held at the break. For example, if tbSearch is missing, id holds its id when
    // the fourth lookup breaks, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
