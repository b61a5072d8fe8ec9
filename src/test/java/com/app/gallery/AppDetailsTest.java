package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubRule;

/** J7: an app's details from its intent, its recommendations and its download dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsTest {
  @Rule public final StubRule stub = new StubRule();

  @Test
  public void detailsShowTheIntentAndRecommendationsOpenDetailsAgain() {
    // Every extra has the hidden name "", so the intent carries one value: the list extra.
    String list = "[{\"\":\"Other app\"}]";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", list);
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    assertEquals(list, details.binding.name.getText().toString());
    assertEquals(1, details.binding.rv.getAdapter().getItemCount());

    details.binding.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    details.binding.rv.layout(0, 0, 1080, details.binding.rv.getMeasuredHeight());
    details.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(AppDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

    details.binding.download.performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    assertEquals(list, shadowOf(details).getNextStartedActivity().getDataString());
  }

  @Test
  public void theWebViewsDownloadStartsAnAriaDownloadAndOpensTheDownloads() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", "[{\"\":\"App\"}]");
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    shadowOf(details.binding.webview).getDownloadListener().onDownloadStart(
        stub.server.address() + "files/download.bin", "agent", "", "application/octet-stream", 16384);
    Intent downloads = shadowOf(details).getNextStartedActivity();
    assertEquals(DownActivity.class.getName(), downloads.getComponent().getClassName());
    assertTrue(com.arialyy.aria.core.Aria.download(details).taskExists(stub.server.address() + "files/download.bin"));
  }
}
