/*
 * Binds the item_app_manager layout, whose top view is a MaterialCardView that holds an icon image
 * and four text views. inflate creates one card from the layout and passes it to bind. bind finds
 * each of the five children by ID and throws a NullPointerException naming the first one absent. A
 * successful bind gives a binding whose fields all stay non-null, and getRoot returns the card
 * itself.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is set once by the private constructor, which only bind calls after all five lookups
 * succeed.
 */
public final class ItemAppManagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView versionName;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView st;

  private ItemAppManagerBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgIcon, @NonNull AppCompatTextView name, @NonNull AppCompatTextView versionName, @NonNull AppCompatTextView size, @NonNull AppCompatTextView st) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.name = name;
    this.versionName = versionName;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a card with no parent, so it gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is deferred, so bind sees the card and not
    // the parent.
    View root = inflater.inflate(R.layout.item_app_manager, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagerBinding bind(@NonNull View rootView) {
    // Set before each lookup. If versionName and st are both missing, versionName is reported,
    // since it comes first.
    int id;
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.versionName;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.st;
      AppCompatTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // The cast demands that the top view is a MaterialCardView; otherwise ClassCastException is
      // thrown.
      return new ItemAppManagerBinding((MaterialCardView) rootView, imgIcon, name, versionName, size, st);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any of the five failed lookups ends here, with the full resource name of the missing ID in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
