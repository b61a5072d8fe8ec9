/*
 * Stores an activity update into a shared SessionState and decides whether the activity change
 * keeps the same session. A new non-empty name clears sameSession unless it is a quick return to
 * the previous activity.
 */
package app.session;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class SessionUpdateTask
implements Runnable {
    public final WeakReference<Activity> activityRef;
    public final SessionState state;
    public final long timestamp;

    public SessionUpdateTask(SessionState state, WeakReference<Activity> activityRef, long timestamp) {
        this.state = state;
        this.activityRef = activityRef;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // checked is set before the null check, so it is marked even when the activity is gone.
        this.state.checked = true;
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        this.state.appContext = activity.getApplicationContext();
        this.state.currentActivity = new WeakReference<Activity>(activity);
        // Set before the gap below, which subtracts previousTimestamp from it; for example, 12000
        // minus 9000 gives 3000, inside the window.
        this.state.lastTimestamp = this.timestamp;
        boolean returnedInTime = false;
        String name = ActivityNames.nameOf(activity);
        String lastName = this.state.lastActivityName;
        // An empty name, or the same name as lastActivityName, leaves sameSession unchanged.
        if (!TextUtils.isEmpty(name) && !name.equals(lastName)) {
            this.state.sameSession = false;
            String previousName = this.state.previousActivityName;
            // Coming back to the previous activity within five seconds still counts as the same session.
            if (!TextUtils.isEmpty(previousName) && !TextUtils.isEmpty(lastName) && name.equals(previousName) && !previousName.equals(lastName)) {
                long gap = this.state.lastTimestamp - this.state.previousTimestamp;
                // A gap of zero or less, or of exactly 5000, does not count.
                if (gap > 0L && gap < 5000L) {
                    returnedInTime = true;
                }
            }
            if (returnedInTime) {
                this.state.sameSession = true;
            }
        }
    }
}
