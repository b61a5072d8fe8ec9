/*
 * Opens AaaActivity from an explicit intent through the full create-start-resume setup. It checks
 * that the second card is shown and that the back control finishes the activity.
 */
package com.app.gallery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AaaActivityTest {
  @Test
  public void opensFromAnExplicitIntentAndBackFinishesIt() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AaaActivity.class);
    // setup() takes the activity through to resumed, so its views are laid out and isShown can be
    // true.
    ActivityController<AaaActivity> controller = Robolectric.buildActivity(AaaActivity.class, intent).setup();
    AaaActivity activity = controller.get();
    assertTrue(activity.binding.cardTwo.isShown());
    assertFalse(activity.isFinishing());

    activity.binding.back.performClick();

    assertTrue(activity.isFinishing());
  }
}
