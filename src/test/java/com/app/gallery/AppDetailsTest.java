/*
 * Tests AppDetailsActivity from an intent whose one extra is a JSON list of apps. The tests check
 * that the name and the recommendations come from that list. Clicking a recommendation opens the
 * details screen again. The download dialog's negative button hands the address to an outside
 * viewer. A web view download starts an Aria task and opens the download list. A helper builds
 * lists of a given size to show how many distinct recommendations are picked.
 */
package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xyrjk.adapter.AppListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubRule;

/** An app's details from its intent, its recommendations and its download dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {
  /**
   * The rule's stub server gives the download address that Aria can reach.
   */
  @Rule public final StubRule stub = new StubRule();

  @Test
  public void detailsShowTheIntentAndRecommendationsOpenDetailsAgain() {
    // Every extra has the hidden name "", so the intent carries one value: the list extra.
    String list = "[{\"\":\"Other app\"}]";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", list);
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    // Because every extra is read under the same name, the name view shows the whole list string.
    assertEquals(list, details.binding.name.getText().toString());
    assertEquals(1, details.binding.rv.getAdapter().getItemCount());

    // A RecyclerView creates its view holders only after measure and layout. Without these calls
    // findViewHolderForAdapterPosition would return null.
    details.binding.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    details.binding.rv.layout(0, 0, 1080, details.binding.rv.getMeasuredHeight());
    details.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(AppDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

    details.binding.download.performClick();
    // The dialog appears only after the main looper runs its posted work.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // The negative choice starts an outside activity whose data is the extra's value.
    assertEquals(list, shadowOf(details).getNextStartedActivity().getDataString());
  }

  /** The recommendations of a list of the given size, by their one (hidden-key) value. */
  private static java.util.Set<Object> recommendationsOf(int size) {
    // For size 2 this builds [{"":"App 1"},{"":"App 2"}]? No: the first item is App 0, so it
    // builds [{"":"App 0"},{"":"App 1"}]. Each element is one object with a single empty key.
    StringBuilder list = new StringBuilder("[");
    for (int i = 0; i < size; i++) {
      list.append(i == 0 ? "" : ",").append("{\"\":\"App ").append(i).append("\"}");
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", list + "]");
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    // A set merges repeated values, so its size counts only distinct recommended apps.
    java.util.Set<Object> apps = new java.util.HashSet<>();
    for (java.util.HashMap<String, Object> app : ((AppListAdapter) details.binding.rv.getAdapter()).data) {
      apps.add(app.get(""));
    }
    return apps;
  }

  @Test
  public void theRecommendationsAreDistinctAppsOfTheList() {
    // Five and six apps give all of them. Nine give six, so at most six distinct apps are
    // recommended.
    assertEquals(5, recommendationsOf(5).size());
    assertEquals(6, recommendationsOf(6).size());
    assertEquals(6, recommendationsOf(9).size());
  }

  @Test
  public void theWebViewsDownloadStartsAnAriaDownloadAndOpensTheDownloads() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", "[{\"\":\"App\"}]");
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    // The download listener is called the way the web view would call it, with the stub's binary
    // file and an empty content disposition.
    shadowOf(details.binding.webview).getDownloadListener().onDownloadStart(
        stub.server.address() + "files/download.bin", "agent", "", "application/octet-stream", 16384);
    Intent downloads = shadowOf(details).getNextStartedActivity();
    assertEquals(DownActivity.class.getName(), downloads.getComponent().getClassName());
    assertTrue(com.arialyy.aria.core.Aria.download(details).taskExists(stub.server.address() + "files/download.bin"));
  }
}
