package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import stub.StubRule;

/**
 * Short video and image set parse. Every extra and config field has the hidden name "", so
 * the API index reads 0 and the API's address, kind, headers and params are one value; with the
 * link "null" (which the params' JSON takes as null) both kinds of request run against the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseScreensTest {
  @Rule public final StubRule stub = new StubRule();

  @Before
  public void configureTheParseApis() {
    HashMap<String, Object> api = new HashMap<>();
    api.put("", "");
    FirstActivity.shortvideo_api = new ArrayList<>();
    FirstActivity.shortvideo_api.add(api);
    FirstActivity.atlas_api = FirstActivity.shortvideo_api;
  }

  /** Both items of the GET answer ("a": 10 bytes, "b": 11 bytes) are in the list. */
  private static boolean arrived(ArrayList<HashMap<String, Object>> rows) {
    ArrayList<Object> sizes = new ArrayList<>();
    for (HashMap<String, Object> row : new ArrayList<>(rows)) {
      sizes.add(row.get(""));
    }
    return sizes.contains("10") && sizes.contains("11");
  }

  private static Intent parse(Class<?> screen) {
    return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", "null");
  }

  @Test
  public void shortVideosArriveOneByOneInTheListAndBackCloses() {
    ShortVideoActivity screen = Robolectric.buildActivity(ShortVideoActivity.class, parse(ShortVideoActivity.class)).setup().get();
    // The GET answer ("ab") shows in its dialog; each of its items (and of the POST answer's) goes
    // through a parse task, and each item the stub serves arrives with its size.
    StubRule.waitFor(() -> arrived(screen.shortVideoAdapter.data));
    Dialog answer = ShadowDialog.getLatestDialog();
    assertTrue(answer.isShowing());
    assertEquals(View.VISIBLE, screen.binding.rv.getVisibility());
    screen.binding.back.performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void imageSetItemsArriveAndTheFloatingButtonDownloadsThem() {
    AtlasActivity screen = Robolectric.buildActivity(AtlasActivity.class, parse(AtlasActivity.class)).setup().get();
    StubRule.waitFor(() -> arrived(screen.shortVideoAdapter.data));
    assertEquals(View.VISIBLE, screen.binding.fab.getVisibility());
    screen.binding.fab.performClick();
    assertEquals(DownActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
