package app.session;

import android.app.Activity;

/** The name under which an activity is recorded in the session. */
public final class ActivityNames {
  private ActivityNames() {}

  public static String nameOf(Activity activity) {
    return activity.getClass().getSimpleName();
  }
}
