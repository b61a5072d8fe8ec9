/*
 * Opens LanzouFolderActivity for the stub server's folder address and waits for the asynchronous
 * load to set the list's adapter. It then checks the description card and text, that the list has
 * a single row, and that the description sheet's close button dismisses it.
 */
package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubRule;

/** A folder's page, its list and its description sheet. */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
  @Rule public final StubRule stub = new StubRule();

  @Test
  public void theFolderPageFillsTheDescriptionAndTheListAndTheSheetCloses() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class);
    // The folder address is passed under the same empty extra name the activity reads.
    intent.putExtra("", stub.server.address() + "folder");
    LanzouFolderActivity folder = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
    // The page is fetched off the main thread, so the test polls until the adapter appears instead
    // of asserting right away.
    StubRule.waitFor(() -> folder.binding.rv.getAdapter() != null);
    assertEquals(View.VISIBLE, folder.binding.contentCard.getVisibility());
    assertEquals("x", folder.binding.content.getText().toString());
    // The page's one character gives one folder row; the list answer's hex-coded key is not matched.
    assertEquals(1, folder.binding.rv.getAdapter().getItemCount());

    // Clicking the description card opens it in a bottom sheet whose button1 is labelled Close.
    folder.binding.contentCard.performClick();
    BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    android.widget.Button close = sheet.findViewById(R.id.button1);
    assertEquals("Close", close.getText().toString());
    close.performClick();
    assertFalse(sheet.isShowing());
  }
}
