package theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** A colour from the theme, with a colour resource to fall back on. */
public final class ThemeColors {
  private ThemeColors() {}

  public static int resolveColor(Context context, int attr, int fallbackColor) {
    TypedValue value = new TypedValue();
    if (context.getTheme().resolveAttribute(attr, value, true)
        && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return value.data;
    }
    return ContextCompat.getColor(context, fallbackColor);
  }
}
