package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.TransitionManager;

import com.app.xyrjk.databinding.DialogLoadingBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.transition.MaterialContainerTransform;

import java.util.HashMap;
import java.util.Locale;

/** Styling and text helpers shared by the screens. */
public final class CardStyler {
  /** The loading dialog that showLoading put up last. */
  public static AlertDialog dialog;

  private CardStyler() {}

  /** Rounds the card's corners, in dp: top left, top right, bottom right, bottom left. */
  public static void roundCorners(Context context, MaterialCardView card, int topLeft, int topRight,
      int bottomRight, int bottomLeft) {
    card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, dp(context, topLeft))
        .setTopRightCorner(CornerFamily.ROUNDED, dp(context, topRight))
        .setBottomRightCorner(CornerFamily.ROUNDED, dp(context, bottomRight))
        .setBottomLeftCorner(CornerFamily.ROUNDED, dp(context, bottomLeft))
        .build());
  }

  /** Converts dp to pixels. */
  public static int dp(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }

  /**
   * The text between the first start marker and the end marker after it; an empty end marker
   * takes the rest of the text. A missing marker raises StringIndexOutOfBoundsException.
   */
  public static String between(String text, String start, String end) {
    int from = text.indexOf(start);
    if (from < 0) {
      throw new StringIndexOutOfBoundsException("No start marker");
    }
    from += start.length();
    int to = end.isEmpty() ? text.length() : text.indexOf(end, from);
    if (to < 0) {
      throw new StringIndexOutOfBoundsException("No end marker");
    }
    return text.substring(from, to);
  }

  /** A byte count as B, KB, MB or GB. */
  public static String formatSize(long size) {
    if (size < 1024) {
      return size + "B";
    }
    String[] units = {"KB", "MB", "GB", "TB"};
    double value = size;
    int unit = -1;
    while (value >= 1024 && unit < units.length - 1) {
      value /= 1024;
      unit++;
    }
    return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
  }

  /** The text as the callers hand it. */
  public static String getString(String text) {
    return text;
  }

  /** Puts up the loading dialog (kept in dialog until a caller dismisses it). */
  public static void showLoading(Context context) {
    dialog = new MaterialAlertDialogBuilder(context)
        .setView(DialogLoadingBinding.inflate(LayoutInflater.from(context)).getRoot())
        .setCancelable(false)
        .create();
    dialog.show();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /** Morphs the start view into the end view inside root. */
  public static void transform(ViewGroup root, View startView, View endView) {
    MaterialContainerTransform transform = new MaterialContainerTransform();
    transform.setStartView(startView);
    transform.setEndView(endView);
    transform.addTarget(endView);
    transform.setScrimColor(Color.TRANSPARENT);
    TransitionManager.beginDelayedTransition(root, transform);
    startView.setVisibility(View.GONE);
    endView.setVisibility(View.VISIBLE);
  }

  /** A frame of the video at this address, or null where it cannot be read. */
  public static Bitmap loadVideoFrame(String url) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(url, new HashMap<>());
      return retriever.getFrameAtTime();
    } catch (RuntimeException e) {
      return null;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
        // nothing to release
      }
    }
  }
}
