/*
 * Wraps the fragment_music_two layout, a SmartRefreshLayout root around a RecyclerView, and keeps
 * typed references to both. bind resolves only rv by ID; srl and rootView are the same root
 * object, cast once for each. Both inflate overloads end in bind and the private constructor, so
 * any instance has non-null fields.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicTwoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Always the identical object to rootView, exposed under a second name.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView rv;

  private FragmentMusicTwoBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.srl = srl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_music_two, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv is the single required lookup, so it is the only ID this method can report as missing.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // If the root is not a SmartRefreshLayout, the cast throws ClassCastException rather than
      // the missing-view error.
      return new FragmentMusicTwoBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, rv);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
