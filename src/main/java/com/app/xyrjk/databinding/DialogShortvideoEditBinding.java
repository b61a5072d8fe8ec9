/*
 * Binds dialog_shortvideo_edit, whose root is a MaterialCardView, to nine child views, among them
 * an AppCompatEditText, a LinearProgressIndicator, a ChipGroup and three MaterialButtons. The
 * inflate overloads produce the root and pass it to bind, which finds each child by id in a fixed
 * order and constructs the binding once all nine are present. The first missing child ends binding
 * with a NullPointerException carrying its resource name, and stringDecrypt supplies the text in
 * front of that name.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.gallery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DialogShortvideoEditBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialCardView line;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final ChipGroup switchGroup;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that instances come only from bind, where each argument has already been checked
   * for null.
   */
  private DialogShortvideoEditBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull MaterialCardView line, @NonNull LinearProgressIndicator progress,
      @NonNull AppCompatEditText searchEdit, @NonNull MaterialButton switchButton,
      @NonNull MaterialCardView switchCard, @NonNull ChipGroup switchGroup,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.line = line;
    this.progress = progress;
    this.searchEdit = searchEdit;
    this.switchButton = switchButton;
    this.switchCard = switchCard;
    this.switchGroup = switchGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortvideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortvideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root attributes resolve against it, while false defers
    // attaching to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shortvideo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortvideoEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block at the first null, skipping the constructor; the order here
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.button1;
      // findChildViewById searches below rootView, not only its direct children, so nested views
      // are found too.
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.line;
      MaterialCardView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.switchButton;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchCard;
      MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switchGroup;
      ChipGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogShortvideoEditBinding((MaterialCardView) rootView, button1, button2, line,
          progress, searchEdit, switchButton, switchCard, switchGroup, title);
    }
    // The missing id becomes its full resource name so the exception tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 76).concat(missingId));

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
      // One byte is built per character pair; a second character not found in AB makes indexOf
      // return -1, and OR with -1 forces that byte to 0xFF whatever the first character was.
      for (int i = 0; i < bAux.length; i++) {
        int k = i * 2;
        value = (AB.indexOf(stringToChars[k])) << 4;
        value |= (AB.indexOf(stringToChars[k + 1]));
        bAux[i] = (byte) value;
      }
      byte[] ret = bAux;
      byte[] bytes = ret;

      int length = bytes.length;
      // For the call with 76, b is 0x4C ^ 0x44 = 0x08, so beyond the chaining later bytes only
      // flip bit 3; byte 0 uses the separate mask 46.
      byte b = (byte) (numberCoded ^ 68);
      int b1;
      current = (byte) (bytes[0] ^ 46);
      bytes[0] = (byte) current;

      for (int i = 1; i < length; i++) {
        b2 = bytes[i];
        b1 = b;
        // Because each result feeds the next step, changing one encoded byte alters that decoded
        // byte and every byte after it.
        current = (current ^ b2 ^ b1);
        bytes[i] = (byte) current;
      }

      resultString = new String(bytes, "");
    } catch (Exception e) {
      // On any exception, such as a bad charset name or an index past the array, the stack trace
      // is printed and whatever resultString held before the failure is returned.
      e.printStackTrace();
    }
    return resultString;
  }

}
