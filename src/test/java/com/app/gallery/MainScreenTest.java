/*
 * Tests NewMainActivity with the FirstActivity static config filled in first, as the splash would
 * fill it. Each config list holds maps with one empty-keyed value, built by items(). A helper
 * finds each page fragment by type, and two click helpers return the next started activity. The
 * tests cover three tabs, that the notices page loads only when shown, recreation, the home page's
 * config, banner and tools, the app library's buttons, and the notices' rows and sharing.
 */
package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.fragment.OneFragment;
import com.app.music.fragment.ThreeFragment;
import com.app.music.fragment.TwoFragment;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The main screen, its home, app library and notices pages, with the config state the splash sets. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  /**
   * The controller is kept so a test can recreate the activity. main must then be read again from
   * it.
   */
  private ActivityController<NewMainActivity> controller;
  private NewMainActivity main;

  /**
   * Turns each value into a map with one empty key. For example, items("a", "b") gives two maps,
   * {""="a"} and {""="b"}.
   */
  private static ArrayList<HashMap<String, Object>> items(Object... values) {
    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    for (Object value : values) {
      HashMap<String, Object> item = new HashMap<>();
      item.put("", value);
      list.add(item);
    }
    return list;
  }

  /**
   * The static config must be set before setup(), because the pages read it while they are
   * created.
   */
  @Before
  public void openMainScreen() {
    // The config's keys are hidden strings (""), so each config object holds one value.
    FirstActivity.config = items("Gallery news").get(0);
    FirstActivity.banner = items("http://127.0.0.1:9/files/banner.png");
    // A tool whose field is "" opens in the browser; one with an address opens outside.
    FirstActivity.homeTools = items("", "https://example.com/tool");
    FirstActivity.inform = items("", "https://example.com/notice");
    List<String> mirrors = new ArrayList<>();
    mirrors.add("https://example.com/folder");
    // The library config is a single item whose value is itself a list of mirror addresses.
    FirstActivity.lanzou = items(mirrors);
    controller = Robolectric.buildActivity(NewMainActivity.class).setup();
    main = controller.get();
    // Idling runs the work the fragments post during setup, so their lists are filled before any
    // test reads them.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Looks up the first attached fragment of the given type, and fails the test with AssertionError
   * if none is attached yet.
   */
  private <T extends Fragment> T page(Class<T> type) {
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /**
   * The list is measured and laid out first, because view holders exist only after layout.
   */
  private Intent clickRow(RecyclerView list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    return shadowOf(main).getNextStartedActivity();
  }

  private Intent click(View view) {
    view.performClick();
    return shadowOf(main).getNextStartedActivity();
  }

  @Test
  public void threePagesWithTabsEachLoadingWhenItFirstShows() {
    assertEquals(3, main.binding.tabs.getTabCount());
    assertEquals("Home", main.binding.tabs.getTabAt(0).getText());
    assertEquals("Notices", main.binding.tabs.getTabAt(2).getText());
    // The two home tools give two rows. The notices page has no adapter yet because it has not
    // been shown.
    assertEquals(2, page(OneFragment.class).binding.rv.getAdapter().getItemCount());
    assertNull(page(ThreeFragment.class).binding.rv.getAdapter());

    // Switching without smooth scrolling and then idling attaches and loads the notices page,
    // which also gets two rows.
    main.binding.viewpager.setCurrentItem(2, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, page(ThreeFragment.class).binding.rv.getAdapter().getItemCount());
  }

  @Test
  public void theRecreatedScreenKeepsItsPages() {
    // After recreate() the old activity and its fragments are gone, so main is read again before
    // the pages are checked.
    controller.recreate();
    main = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    main.binding.viewpager.setCurrentItem(2, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, main.binding.tabs.getTabCount());
    assertEquals(2, page(ThreeFragment.class).binding.rv.getAdapter().getItemCount());
  }

  @Test
  public void homeShowsTheConfigAndItsToolsOpenTheirPages() {
    OneFragment home = page(OneFragment.class);
    assertEquals("Gallery news", home.binding.title.getText().toString());
    assertEquals("Gallery news", home.binding.gdtz.getText().toString());
    BannerViewPager<?> banner = home.binding.banner;
    // The banner's first child is its ViewPager2, whose adapter holds the one banner address.
    assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) banner.getChildAt(0)).getAdapter().getItemCount());

    // The first tool's empty field sends it to the browser. The second tool's address is opened
    // outside as the intent data.
    Intent browser = clickRow(home.binding.rv, 0);
    assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
    Intent outside = clickRow(home.binding.rv, 1);
    assertEquals("https://example.com/tool", outside.getDataString());

    // The icon card shares through a chooser, and the search card opens the app search.
    assertEquals(Intent.ACTION_CHOOSER, click(home.binding.iconCard).getAction());
    assertEquals(SearchAppActivity.class.getName(), click(home.binding.searchCard).getComponent().getClassName());
  }

  @Test
  public void appLibraryOpensDownloadsAndSearch() {
    TwoFragment library = page(TwoFragment.class);
    // Each group is read under the same hidden key as a list of mirrors and as a list of top
    // items; no value is both, so the parse error is caught and no group tab is made.
    assertEquals(0, library.binding.tabs.getTabCount());
    assertEquals(DownActivity.class.getName(), click(library.binding.iconCard).getComponent().getClassName());
    assertEquals(SearchAppActivity.class.getName(), click(library.binding.searchCard).getComponent().getClassName());
  }

  @Test
  public void noticesListOpensItsItemsAndShares() {
    main.binding.viewpager.setCurrentItem(2, false);
    shadowOf(Looper.getMainLooper()).idle();
    ThreeFragment notices = page(ThreeFragment.class);
    // As on home, the notice with an empty field opens the browser and the one with an address
    // opens outside.
    assertEquals(BrowserActivity.class.getName(), clickRow(notices.binding.rv, 0).getComponent().getClassName());
    assertEquals("https://example.com/notice", clickRow(notices.binding.rv, 1).getDataString());
    assertTrue(click(notices.binding.iconCard).getAction().equals(Intent.ACTION_CHOOSER));
  }
}
