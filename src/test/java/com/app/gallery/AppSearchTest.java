package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import util.CardStyler;

/**
 * J10. The search action with text stops at getSystemService(stringDecrypt("", 112)): the hidden
 * service name is "", so the input method manager is null. The results step runs here from its
 * own start, the search request's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {
  @Test
  public void emptyTextDoesNothingAndAnAnswerWithoutResultsShowsTheEmptyState() {
    SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
    search.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertNull(ShadowDialog.getLatestDialog());

    CardStyler.showLoading(search);
    // The results are read under a hex-coded key that no answer can match, so any answer is empty.
    new SearchAppLoadCallback(new SearchAppActivity.SearchRequest(search, 0) {
      @Override public void onSuccess(int code, Object result) {}
      @Override public void onFailure() {}
    }).onSuccess(200, "{\"\": []}");
    assertEquals(View.VISIBLE, search.binding.kong.getVisibility());
    assertEquals(View.GONE, search.binding.srl.getVisibility());
    assertTrue(!CardStyler.dialog.isShowing());
  }
}
