/*
 * Binds the fragment_app_list layout: a FrameLayout root that holds a SmartRefreshLayout, a
 * RecyclerView, a LinearLayout and a MaterialButton. inflate turns the layout resource into views
 * and defers to bind. bind looks up the four children by ID and constructs the binding only if all
 * of them are present. The fields are final, so the binding keeps the same view objects for its
 * whole life.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is a child looked up by the layout ID, not the root; the root is a FrameLayout.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialButton sx;

  private FragmentAppListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rv, @NonNull LinearLayout layout, @NonNull MaterialButton sx) {
    this.rootView = rootView;
    this.srl = srl;
    this.rv = rv;
    this.layout = layout;
    this.sx = sx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the layout's own root, which bind needs. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the thrown message can name the first one missing.
    int id;
    missingId: {
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sx;
      MaterialButton sx = ViewBindings.findChildViewById(rootView, id);
      if (sx == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentAppListBinding((FrameLayout) rootView, srl, rv, layout, sx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout and this binding disagree, and names the resource entry of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
