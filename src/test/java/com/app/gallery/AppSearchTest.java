package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.app.xyrjk.base.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import util.CardStyler;

/**
 * The search action with text stops at getSystemService(stringDecrypt("", 112)): the hidden
 * service name is "", so the input method manager is null. The results step runs here from its
 * own start, the search request's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {
  @Test
  public void emptyTextDoesNothingAndAnAnswerWithoutResultsShowsTheEmptyState() {
    SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
    assertEquals(View.GONE, search.binding.kong.getVisibility());
    assertEquals(View.GONE, search.binding.netinfo.getVisibility());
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

  @Test
  public void anAppRowOpensItsDetailsWithTheResultsAsRecommendations() {
    SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
    CardStyler.showLoading(search);
    new SearchAppLoadCallback(new SearchAppActivity.SearchRequest(search, 0) {
      @Override public void onSuccess(int code, Object result) {}
      @Override public void onFailure() {}
    }).onSuccess(200, "{}");
    // No answer fills the results (their key is hex-coded), so the test plays the results' part.
    HashMap<String, Object> app = new HashMap<>();
    app.put("", "An app");
    search.listmap = new ArrayList<>(Arrays.asList(app, new HashMap<>(app)));
    ((BaseAdapter<HashMap<String, Object>>) search.binding.rv.getAdapter()).data = search.listmap;
    search.binding.rv.getAdapter().notifyDataSetChanged();
    search.binding.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    search.binding.rv.layout(0, 0, 1080, search.binding.rv.getMeasuredHeight());
    search.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent opened = shadowOf(search).getNextStartedActivity();
    assertEquals(AppDetailsActivity.class.getName(), opened.getComponent().getClassName());
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, opened).setup().get();
    assertEquals(2, details.binding.rv.getAdapter().getItemCount());
  }
}
