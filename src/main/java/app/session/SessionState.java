package app.session;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** What SessionUpdateTask records: the current activity, the names and times it compares. */
public final class SessionState {
  public boolean checked;
  public Context appContext;
  public WeakReference<Activity> currentActivity;
  public String lastActivityName;
  public String previousActivityName;
  public long lastTimestamp;
  public long previousTimestamp;
  public boolean sameSession;
}
