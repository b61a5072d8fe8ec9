/*
 * Binds the activity_first layout, rooted at a LinearLayout, to seven typed view fields: two
 * cards, an image, three text views and one button. inflate produces the tree and defers to bind.
 * bind requires every one of the seven ids to be found before the private constructor runs, and
 * otherwise throws naming the first absent id.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed to match the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final MaterialButton materialbutton1;

  /**
   * Arguments arrive in the same order bind resolves them; the constructor does no checking of its
   * own.
   */
  private ActivityFirstBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull AppCompatImageView image, @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView name, @NonNull AppCompatTextView date, @NonNull AppCompatTextView time, @NonNull MaterialButton materialbutton1) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.image = image;
    this.cardTwo = cardTwo;
    this.name = name;
    this.date = date;
    this.time = time;
    this.materialbutton1 = materialbutton1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so no container is involved and the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates activity_first. The false attach flag means inflate returns the layout's own
    // root, which bind then requires to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all seven lookups; any break jumps straight to the error path after
    // it.
    missingId: {
      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      // Reached only after all seven checks; the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      return new ActivityFirstBinding((LinearLayout) rootView, cardOne, image, cardTwo, name, date, time, materialbutton1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
