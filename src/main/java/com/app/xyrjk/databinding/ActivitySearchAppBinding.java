/*
 * Binds the activity_search_app layout, rooted at a LinearLayout, to eight typed view fields,
 * among them an AppCompatEditText, two text views and a SmartRefreshLayout. inflate inflates the
 * tree and passes the root to bind, which checks the eight ids in order and constructs the binding
 * only when all are found. Otherwise bind throws a NullPointerException naming the first missing
 * id.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchAppBinding implements ViewBinding {
  /**
   * Exposed read-only through getRoot. The public view fields are final as well, so the references
   * a binding holds never change after construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatEditText searchText;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView kong;

  @NonNull
  public final AppCompatTextView netinfo;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView rv;

  /**
   * Called only from bind, with views already confirmed non-null.
   */
  private ActivitySearchAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull MaterialButton back, @NonNull AppCompatEditText searchText, @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView kong, @NonNull AppCompatTextView netinfo, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.back = back;
    this.searchText = searchText;
    this.cardTwo = cardTwo;
    this.kong = kong;
    this.netinfo = netinfo;
    this.srl = srl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent and false, the root has no parent and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_app, parent, false);
    // Attaches only on request, after inflating unattached; a true flag with a null parent fails
    // here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.searchText;
      // Lookups go in declaration order, so a missing searchText is reported ahead of any later
      // gap such as kong or rv.
      AppCompatEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.kong;
      AppCompatTextView kong = ViewBindings.findChildViewById(rootView, id);
      if (kong == null) {
        break missingId;
      }

      id = R.id.netinfo;
      AppCompatTextView netinfo = ViewBindings.findChildViewById(rootView, id);
      if (netinfo == null) {
        break missingId;
      }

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

      return new ActivitySearchAppBinding((LinearLayout) rootView, cardOne, back, searchText, cardTwo, kong, netinfo, srl, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind uncaught, so each inflate overload passes it on to its own caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
