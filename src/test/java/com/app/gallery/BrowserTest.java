/*
 * Tests BrowserActivity opened with a page address. It checks that the address is loaded and shown
 * as the title, and that the web view sits in the scroll layout. The switch layout is shown and
 * hidden. Back first steps through the web history and then finishes. The web view's downloads
 * offer either an outside viewer or an Aria download that opens the download list, and a file name
 * from the content disposition is kept even with a bare percent sign.
 */
package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubRule;

/** A page in the browser, its history, its switch layout and the downloads it starts. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
  @Rule public final StubRule stub = new StubRule();

  /**
   * Builds the activity through setup(), so the page load has already been asked for when it
   * returns.
   */
  private BrowserActivity open(String page) {
    // The page and the title are both read under the hidden extra name "".
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", page);
    return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
  }

  @Test
  public void thePageLoadsWithItsTitleAndBackLeavesAtTheStartOfItsHistory() {
    String page = stub.server.address() + "files/image.png";
    BrowserActivity browser = open(page);
    // The web view is reached through the AgentWeb instance, because that is where the activity
    // created it.
    WebView web = browser.mAgentWeb.getWebCreator().getWebView();
    assertEquals(page, shadowOf(web).getLastLoadedUrl());
    assertEquals(page, browser.binding.title.getText().toString());
    assertTrue(browser.binding.scroll.indexOfChild(web) >= 0);

    // The icon card shows the switch layout, and clicking the layout itself hides it as INVISIBLE
    // rather than GONE.
    browser.binding.iconCard.performClick();
    assertEquals(View.VISIBLE, browser.binding.switchLayout.getVisibility());
    browser.binding.switchLayout.performClick();
    assertEquals(View.INVISIBLE, browser.binding.switchLayout.getVisibility());

    // Two history entries make canGoBack true once. The first back steps back in the web view; the
    // second, with no history left, finishes the activity.
    shadowOf(web).pushEntryToHistory(page);
    shadowOf(web).pushEntryToHistory(stub.server.address() + "files/banner.png");
    browser.binding.back.performClick();
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertTrue(!browser.isFinishing());
    browser.binding.back.performClick();
    assertTrue(browser.isFinishing());
  }

  @Test
  public void aDownloadThePageStartsOffersAriaOrAnOutsideViewer() {
    // Any reachable page will do, since the download is fired by hand.
    BrowserActivity browser = open(stub.server.address());
    String file = stub.server.address() + "files/download.bin";
    WebView web = browser.mAgentWeb.getWebCreator().getWebView();
    shadowOf(web).getDownloadListener().onDownloadStart(file, "agent", "", "application/octet-stream", 16384);
    // The choice dialog is posted, so the looper must idle before it can be found.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // The negative button opens the file's address in an outside viewer.
    assertEquals(file, shadowOf(browser).getNextStartedActivity().getDataString());

    shadowOf(web).getDownloadListener().onDownloadStart(file, "agent", "", "application/octet-stream", 16384);
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The positive button adds the file to Aria and opens DownActivity.
    assertEquals(DownActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    assertTrue(Aria.download(browser).taskExists(file));

    // A file name with a percent sign that starts no escape is saved under that name.
    String offer = stub.server.address() + "files/image.png";
    // A percent sign followed by "of" is not a valid escape, yet the saved path keeps the name as
    // written.
    shadowOf(web).getDownloadListener().onDownloadStart(offer, "agent", "attachment; filename=\"50%off.png\"", "image/png", 100);
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(Aria.download(browser).getFirstDownloadEntity(offer).getFilePath().endsWith("50%off.png"));
  }
}
