package app.session;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Records the activity into the shared SessionState. The activity is held weakly, so a queued task
 * does not keep it alive.
 */
public final class SessionUpdateTask
implements Runnable {
    public final WeakReference activityRef;
    public final SessionState state;
    public final long timestamp;

    public SessionUpdateTask(SessionState state, WeakReference activityRef, long timestamp) {
        this.state = state;
        this.activityRef = activityRef;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Set before the null check, so it is true even when the activity is already gone.
        this.state.checked = true;
        Activity activity = (Activity)this.activityRef.get();
        if (activity == null) {
            return;
        }
        this.state.appContext = activity.getApplicationContext();
        this.state.currentActivity = new WeakReference<Activity>(activity);
        // Written before lastTimestamp is read below, so the gap is measured from
        // previousTimestamp to this task's timestamp.
        this.state.lastTimestamp = this.timestamp;
        boolean bl = false;
        String string = ActivityNames.nameOf(activity);
        String string2 = this.state.lastActivityName;
        boolean bl2 = TextUtils.isEmpty((CharSequence)string);
        // An empty or unchanged name leaves sameSession as it was.
        if (!bl2 && !string.equals(string2)) {
            this.state.sameSession = false;
            String string3 = this.state.previousActivityName;
            String string4 = this.state.lastActivityName;
            long l = this.state.previousTimestamp;
            long l2 = this.state.lastTimestamp;
            String string5 = string3;
            boolean bl3 = TextUtils.isEmpty((CharSequence)string);
            // Coming back to the previous activity within five seconds still counts as the same session.
            if (!bl3 && !TextUtils.isEmpty((CharSequence)string5) && !TextUtils.isEmpty((CharSequence)string4) && string.equals(string5) && !string5.equals(string4)) {
                long l3 = l2 - l;
                // Previous 1000 and timestamp 4000 give 3000, so the session continues; a zero or
                // negative gap never does.
                if (l3 > 0L && l3 < 5000L) {
                    bl = true;
                }
            }
            if (bl) {
                this.state.sameSession = true;
            }
        }
    }
}
