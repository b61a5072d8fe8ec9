/*
 * Binds the dialog_music_play layout, a MaterialCardView root holding two MaterialButtons, a
 * Slider, a second MaterialCardView and three AppCompatTextViews, to typed final fields. inflate
 * inflates without attaching, optionally adds the root to the parent, then hands it to bind; bind
 * looks up each child by id and builds the binding only when all seven are found. A missing child
 * stops binding with a NullPointerException whose message is a prefix from stringDecrypt joined
 * with the missing view's resource name.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public final class DialogMusicPlayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final MaterialCardView line;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  private DialogMusicPlayBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull AppCompatTextView currentTime, @NonNull MaterialCardView line, @NonNull Slider seekbar, @NonNull AppCompatTextView subTitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.currentTime = currentTime;
    this.line = line;
    this.seekbar = seekbar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attaching happens on the next
    // line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the first child that was not found; checks run in field order.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.currentTime;
      AppCompatTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.line;
      MaterialCardView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a MaterialCardView.
      return new DialogMusicPlayBinding((MaterialCardView) rootView, button1, button2, currentTime, line, seekbar,
          subTitle, title);
    }
    // getResourceName gives the package:type/entry form, for example one ending in id/seekbar, so
    // the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 94).concat(missingId));

  }

  // Decodes pairs of alphabet indices into bytes and undoes a chained XOR.
  public static String stringDecrypt(String encrypted, int numberCoded) {
    String resultString = "";
    try {
      byte b2;
      String AB = "";
      char[] stringToChars = encrypted.toCharArray();
      int value, current;
      int len = stringToChars.length / 2;
      byte[] bAux = new byte[len];
      for (int i = 0; i < bAux.length; i++) {
        int k = i * 2;
        value = (AB.indexOf(stringToChars[k])) << 4;
        value |= (AB.indexOf(stringToChars[k + 1]));
        bAux[i] = (byte) value;
      }
      byte[] ret = bAux;
      byte[] bytes = ret;

      int length = bytes.length;
      // Key b is numberCoded ^ 43, so the call from bind with 94 gives 0x5E ^ 0x2B = 0x75 (117);
      // byte 0 is instead masked with the fixed value 4.
      byte b = (byte) (numberCoded ^ 43);
      int b1;
      current = (byte) (bytes[0] ^ 4);
      bytes[0] = (byte) current;

      for (int i = 1; i < length; i++) {
        b2 = bytes[i];
        b1 = b;
        // current carries the previous decoded byte, so each output depends on every byte before
        // it; it is kept as an int but only its low 8 bits reach the array.
        current = (current ^ b2 ^ b1);
        bytes[i] = (byte) current;
      }

      resultString = new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return resultString;
  }

}
