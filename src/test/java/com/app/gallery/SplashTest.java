package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StubRule;

/**
 * The splash stops in onCreate at its hidden loading colour (see ScreensOpenTest), before its
 * config request; the flow runs here from that request on, as makeHttpRequest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
  @Rule public final StubRule stub = new StubRule();
  private FirstActivity splash;

  @Before
  public void createSplash() {
    ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class);
    assertThrows(RuntimeException.class, controller::setup);
    splash = controller.get();
  }

  private AlertDialog choiceDialogAfter(Runnable request) {
    Dialog before = ShadowDialog.getLatestDialog();
    request.run();
    StubRule.waitFor(() -> ShadowDialog.getLatestDialog() != before || splash.isFinishing());
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void theConfigFromTheFirstMirrorEndsInTheMirrorChoiceDialog() {
    // The stub serves the config as the code reads it; CryptoUtil.decrypt gets the hidden key ""
    // (responseDecrypt("")), which AES refuses, so the parse ends in the error path.
    AlertDialog choice = choiceDialogAfter(() -> splash.makeHttpRequest(""));
    assertTrue(choice.isShowing());
    assertEquals(1, splash.tries);
    ListView mirrors = choice.getListView();
    assertEquals(5, mirrors.getCount());
    assertEquals(1, mirrors.getCheckedItemPosition());
    assertTrue(!splash.loadDialog.isShowing());
  }

  @Test
  public void aFailedRequestAlsoOffersTheMirrorsAndRetriesTheChosenOne() {
    AlertDialog choice = choiceDialogAfter(() -> splash.makeHttpRequest("no/such/config"));
    assertEquals(1, splash.tries);
    choice.getListView().setItemChecked(3, true);
    AlertDialog again = choiceDialogAfter(() -> choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    assertNotSame(choice, again);
    // tries takes the chosen index, then the retried mirror fails too.
    assertEquals(4, splash.tries);
    assertEquals(4, again.getListView().getCheckedItemPosition());
  }

  @Test
  public void leavingTheSplashStopsItsCountdown() {
    splash.finish();
    splash.onDestroy();
    assertThrows(IllegalStateException.class, () -> splash.timer.schedule(splash.timerTask, 1000, 1000));
  }

  @Test
  public void exitLeavesAndTheFifthFailureLeavesByItself() {
    AlertDialog choice = choiceDialogAfter(() -> splash.makeHttpRequest(""));
    choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    StubRule.waitFor(splash::isFinishing);

    createSplash();
    splash.tries = 4;
    Dialog before = ShadowDialog.getLatestDialog();
    splash.makeHttpRequest("");
    StubRule.waitFor(splash::isFinishing);
    assertEquals(5, splash.tries);
    assertSame(before, ShadowDialog.getLatestDialog());
  }
}
