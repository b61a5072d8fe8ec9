/*
 * Wraps the inflated dialog_loading layout, whose root is a LinearLayout, so callers get it typed
 * through getRoot. Both inflate overloads end in bind, which only checks and casts the root
 * because this binding holds no child views; stringDecrypt builds the exception message used when
 * the root is null.
 */
package com.app.xyrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.gallery.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, while attaching is left to the explicit
    // addView below; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 112));
    }

    // A root of any other view type fails here with ClassCastException.
    return new DialogLoadingBinding((LinearLayout) rootView);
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
      byte b = (byte) (numberCoded ^ 57);
      int b1;
      // Byte 0 uses the fixed mask 13 alone; each later byte is the previous decoded byte XOR its
      // encoded byte XOR b, so the loop must run forward. With numberCoded 112, b is 112 ^ 57 = 73
      // (0x49), and encoded bytes 0x20, 0x05 decode to 0x2D, then 0x2D ^ 0x05 ^ 0x49 = 0x61.
      current = (byte) (bytes[0] ^ 13);
      bytes[0] = (byte) current;

      for (int i = 1; i < length; i++) {
        b2 = bytes[i];
        b1 = b;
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
