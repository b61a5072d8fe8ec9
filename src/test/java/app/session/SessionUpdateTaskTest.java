/*
 * Tests SessionUpdateTask by building a SessionState with chosen previous and last activity names,
 * running the task at once for a weakly held activity and a timestamp, and then reading the
 * state's checked, sameSession, currentActivity and lastTimestamp fields. The cases cover a return
 * to the previous activity inside and outside a five-second window, names that do not match, an
 * empty or unchanged name, and an activity that is already gone.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.gallery.AaaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class SessionUpdateTaskTest {
  /**
   * The activity is only constructed, without its lifecycle callbacks; the tests need its identity
   * and its class.
   */
  private final Activity activity = Robolectric.buildActivity(AaaActivity.class).get();

  /** previousTimestamp 1000; the new activity is "AaaActivity". */
  private SessionState run(Activity target, long timestamp, String previous, String last) {
    SessionState state = new SessionState();
    state.previousActivityName = previous;
    state.lastActivityName = last;
    state.previousTimestamp = 1000;
    // run() is called directly on the test thread, so the state can be read as soon as it returns.
    new SessionUpdateTask(state, new WeakReference<>(target), timestamp).run();
    return state;
  }

  @Test
  public void aReturnToThePreviousActivityContinuesTheSessionOnlyWithinFiveSeconds() {
    // At 4000 the gap from previousTimestamp is 3000 ms, and the previous name matches the
    // activity, so the session continues.
    SessionState state = run(activity, 4000, "AaaActivity", "Other");
    assertTrue(state.checked);
    assertTrue(state.sameSession);
    assertSame(activity, state.currentActivity.get());
    assertEquals(4000, state.lastTimestamp);

    // Gap 4999 ms continues the session. Gap 5000 ms (at 6000) does not, so the five-second bound
    // is exclusive.
    assertTrue(run(activity, 5999, "AaaActivity", "Other").sameSession);
    assertFalse(run(activity, 6000, "AaaActivity", "Other").sameSession);
    // A gap of zero, and a timestamp before the previous one, also start a new session.
    assertFalse(run(activity, 1000, "AaaActivity", "Other").sameSession);
    assertFalse(run(activity, 500, "AaaActivity", "Other").sameSession);
  }

  @Test
  public void anActivityOtherThanThePreviousOneStartsANewSession() {
    assertFalse(run(activity, 4000, "Other", "Other").sameSession);
    assertFalse(run(activity, 4000, "First", "Other").sameSession);
    // Null and empty previous names never match the activity.
    assertFalse(run(activity, 4000, null, null).sameSession);
    assertFalse(run(activity, 4000, "", "").sameSession);
  }

  @Test
  public void anEmptyOrUnchangedNameLeavesTheStateAsItWas() {
    // lastActivityName already equals the activity's name, so even a gap of 89000 ms leaves
    // sameSession as it was.
    SessionState unchanged = new SessionState();
    unchanged.lastActivityName = "AaaActivity";
    unchanged.sameSession = true;
    new SessionUpdateTask(unchanged, new WeakReference<>(activity), 90000).run();
    assertTrue(unchanged.sameSession);

    // An anonymous subclass has an empty simple name, so the task meets an empty name. It still
    // records the activity but keeps sameSession.
    Activity anonymous = ActivityController.of(new Activity() {}).get();
    SessionState empty = new SessionState();
    empty.sameSession = true;
    new SessionUpdateTask(empty, new WeakReference<>(anonymous), 90000).run();
    assertTrue(empty.sameSession);
    assertSame(anonymous, empty.currentActivity.get());
  }

  @Test
  public void aGoneActivityIsOnlyMarkedChecked() {
    // A null referent stands for an activity that has been collected. The task only sets checked
    // and records nothing else.
    SessionState state = run(null, 4000, "AaaActivity", "Other");
    assertTrue(state.checked);
    assertNull(state.currentActivity);
    assertFalse(state.sameSession);
  }
}
