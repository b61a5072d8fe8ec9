/*
 * Binds the activity_new_main layout, rooted at a LinearLayout, to a ViewPager2 and a TabLayout.
 * inflate builds the tree and defers to bind, which looks up viewpager and then tabs. bind
 * constructs the binding only if both exist, and otherwise throws with the missing id's resource
 * name.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.gallery.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TabLayout tabs;

  private ActivityNewMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewpager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Checked after viewpager, so when both are missing the message names viewpager.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityNewMainBinding((LinearLayout) rootView, viewpager, tabs);
    }
    // Reached only after a break, since the block above otherwise always returns; id here is
    // therefore the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
