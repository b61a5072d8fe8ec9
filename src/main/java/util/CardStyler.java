package util;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;

/** Styling and text helpers shared by the screens. */
public final class CardStyler {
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
}
