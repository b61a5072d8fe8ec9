/*
 * Binds the fragment_one layout and exposes ten of its children: cards, text views, a
 * BannerViewPager, a NoticeView and a RecyclerView. Both inflate overloads inflate the resource
 * and delegate to bind. bind walks the ten IDs in a fixed order and stops at the first one that
 * cannot be found. The private constructor runs only when all ten are found, so the public fields
 * are never null on a live instance, and getRoot returns the LinearLayout top view.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.app.xyrjk.widget.NoticeView;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances exist only through bind; a failed lookup never produces a partly filled binding.
 */
public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final BannerViewPager banner;

  /**
   * The view under the gdtz ID must be a NoticeView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NoticeView gdtz;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final RecyclerView rv;

  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView searchCard, @NonNull MaterialCardView cardTwo, @NonNull BannerViewPager banner, @NonNull NoticeView gdtz, @NonNull AppCompatTextView text, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.title = title;
    this.subtitle = subtitle;
    this.iconCard = iconCard;
    this.searchCard = searchCard;
    this.cardTwo = cardTwo;
    this.banner = banner;
    this.gdtz = gdtz;
    this.text = text;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which ID failed. If title and rv are both
    // missing, title is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.banner;
      // The view found here must be a BannerViewPager for the typed assignment to succeed.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.gdtz;
      NoticeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a LinearLayout.
      return new FragmentOneBinding((LinearLayout) rootView, cardOne, title, subtitle, iconCard, searchCard, cardTwo, banner, gdtz, text, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Shared error path for all ten lookups; it reports only the first ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
