/*
 * Gives typed access to the views of the activity_app_details layout, whose root is a
 * LinearLayout. Both inflate overloads run inflater.inflate and hand the root to bind. bind looks
 * up fourteen child views by id, one after another, and calls the private constructor only when
 * all of them are found. The first missing view stops the chain with a NullPointerException naming
 * its resource, so no partly filled binding is ever returned.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAppDetailsBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so getRoot can return it without a cast; it is the very view
   * that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final AppCompatTextView hot;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is its only caller. Every argument has already passed bind's null check,
   * which is what backs the NonNull marks on the public fields.
   */
  private ActivityAppDetailsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull MaterialButton back, @NonNull MaterialCardView cardTwo, @NonNull AppCompatImageView image, @NonNull AppCompatTextView name, @NonNull AppCompatTextView size, @NonNull AppCompatTextView content, @NonNull MaterialButton download, @NonNull AppCompatTextView hot, @NonNull AppCompatTextView info, @NonNull AppCompatImageView infoImage, @NonNull RecyclerView rv, @NonNull MaterialCardView bottom, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.cardTwo = cardTwo;
    this.image = image;
    this.name = name;
    this.size = size;
    this.content = content;
    this.download = download;
    this.hot = hot;
    this.info = info;
    this.infoImage = infoImage;
    this.rv = rv;
    this.bottom = bottom;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with the attach flag fixed to false, so the parent only supplies layout
    // params. Attaching separately below keeps the returned root the inflated layout itself,
    // rather than the parent the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it still holds the id of the view that was not
    // found, which the error path then names.
    int id;
    missingId: {
      id = R.id.cardOne;
      // Yields null when nothing under rootView has this id. The checks run in field order, so if
      // both image and webview are missing, image is the one reported.
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.hot;
      AppCompatTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoImage;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.bottom;
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityAppDetailsBinding((LinearLayout) rootView, cardOne, back, cardTwo, image, name, size, content, download, hot, info, infoImage, rv, bottom, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
