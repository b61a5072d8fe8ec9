/*
 * Tests SearchActivity after a search for "cats" in every mode. This builds twelve tab pages, and
 * the list pages fetch from the stub server. The tests check the mode switch and empty text, and
 * that each list page searches when shown and can load more again after a failed load. They also
 * check that recreation releases both media players, that songs play in the bottom sheet and stop
 * when it closes early, and that sniffed resources are sorted into the image, audio and video
 * lists.
 */
package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.fragment.MusicOneFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.SniffWebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.StubRule;
import stub.StubServer;
import util.CardStyler;

/** The mixed search, its modes and every page's search, more, playback and sniffing. */
@RunWith(RobolectricTestRunner.class)
public class MixedSearchTest {
  /**
   * The stub server is replaced in one test, so the rule's field is assigned there and the rule
   * still stops the new server.
   */
  @Rule public final StubRule stub = new StubRule();
  private ActivityController<SearchActivity> controller;
  private SearchActivity search;

  @Before
  public void searchForCats() {
    controller = Robolectric.buildActivity(SearchActivity.class).setup();
    search = controller.get();
    search.binding.searchEdit.setText("cats");
    RecyclerView modes = search.binding.switchRv;
    // The mode list must be measured and laid out so that its first row has a view holder to
    // click.
    modes.measure(0, 0);
    modes.layout(0, 0, 1000, 2000);
    // The modes' names are hidden strings (""), so choosing one matches every mode: all pages.
    modes.findViewHolderForAdapterPosition(0).itemView.performClick();
    // Idling lets the pages that the chosen mode creates attach before the tests look at them.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static RecyclerView list(Fragment page) {
    // Every list page uses the id rv for its list, so one lookup serves all of them.
    return page.requireView().findViewById(R.id.rv);
  }

  /** Lays the page's list out and clicks its first row. */
  private static void clickFirstRow(Fragment page) {
    // The width is exact and the height unbounded, so every row is measured before the fixed-size
    // layout.
    list(page).measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    list(page).layout(0, 0, 1000, 1000);
    list(page).findViewHolderForAdapterPosition(0).itemView.performClick();
  }

  private static int rows(Fragment page) {
    RecyclerView.Adapter<?> adapter = list(page).getAdapter();
    // A page that has not searched yet has no adapter, and this counts it as zero rows instead of
    // failing.
    return adapter == null ? 0 : adapter.getItemCount();
  }

  @Test
  public void theModeSwitchSearchesAndEmptyTextHidesThePagesAndBackLeaves() {
    // The switch label and the hint are read from hidden strings, so both show as empty text.
    assertEquals("", search.binding.switchButton.getText().toString());
    assertEquals("", search.binding.searchEdit.getHint().toString());
    assertEquals(View.VISIBLE, search.binding.tabs.getVisibility());
    // Choosing a mode that matches every mode gives all twelve pages a tab.
    assertEquals(12, search.binding.tabs.getTabCount());
    search.binding.searchEdit.setText("");
    // Clearing the text hides the tabs, and with them the pages.
    assertEquals(View.GONE, search.binding.tabs.getVisibility());
    search.onBackPressed();
    assertTrue(search.isFinishing());
  }

  /** Runs a load more to its end: the footer finishes, and the layout is ready again. */
  private static void loadMore(SmartRefreshLayout layout) {
    // The footer callback runs on another path than the test, so the count is held in an
    // AtomicInteger.
    AtomicInteger finished = new AtomicInteger();
    layout.setOnMultiListener(new SimpleMultiListener() {
      @Override
      public void onFooterFinish(RefreshFooter footer, boolean success) {
        finished.incrementAndGet();
      }
    });
    layout.autoLoadMore();
    // Waiting for one footer finish and the None state together means the next autoLoadMore is not
    // ignored as still running.
    StubRule.waitFor(() -> finished.get() == 1 && layout.getState() == RefreshState.None);
  }

  @Test
  public void everyListPageSearchesWhenShownAndLoadsMoreAgainAfterAFailure() throws Exception {
    int port = java.net.URI.create(stub.server.address()).getPort();
    // Pages 4 through 11 are the eight list pages. The earlier indexes are not checked here.
    for (int index = 4; index < 12; index++) {
      search.binding.viewpager.setCurrentItem(index, false);
      shadowOf(Looper.getMainLooper()).idle();
      // ViewPager2's FragmentStateAdapter tags each fragment "f" followed by its item id, so this
      // finds the fragment shown at index.
      Fragment page = search.getSupportFragmentManager().findFragmentByTag("f" + search.binding.viewpager.getAdapter().getItemId(index));
      // Each page's first search from the stub returns one row.
      StubRule.waitFor(() -> rows(page) == 1);
      SmartRefreshLayout layout = page.requireView().findViewById(R.id.srl);
      // With the server gone the load more fails; the next one asks for the same page again.
      stub.server.stop();
      // With the server stopped, the load more fails and the list keeps its one row.
      loadMore(layout);
      assertEquals(1, rows(page));
      // The server restarts on the same port, so the page's addresses reach it again.
      stub.server = StubServer.start(port, Path.of("stubs/data").toAbsolutePath());
      List<Integer> inserted = new ArrayList<>();
      list(page).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          inserted.add(positionStart);
          inserted.add(itemCount);
        }
      });
      loadMore(layout);
      assertEquals(2, rows(page));
      // The pair (1, 1) means a single row was inserted at position 1. The retried load appends
      // after the first row instead of replacing the list.
      assertEquals(List.of(1, 1), inserted);
    }
  }

  @Test
  public void theSearchSurvivesRecreationAndReleasesItsPlayers() {
    MediaPlayer one = search.musicOneFragment.mediaPlayer;
    MediaPlayer two = search.musicTwoFragment.mediaPlayer;
    controller.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    // END is the state a released MediaPlayer enters, so recreation must have released both
    // players.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(one).getState());
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(two).getState());
  }

  @Test
  public void songsPlayInTheSheet() {
    // A fresh start: no loading dialog has been put up yet.
    CardStyler.dialog = null;
    // The media info gives the file a 4000 ms duration and no preparation delay, so playback can
    // start at once.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("files/audio.wav"), new ShadowMediaPlayer.MediaInfo(4000, 0));
    search.binding.viewpager.setCurrentItem(4, false);
    MusicOneFragment one = search.musicOneFragment;
    StubRule.waitFor(() -> rows(one) == 1);
    clickFirstRow(one);
    // The loading dialog is up while the song loads, and its answer takes it down.
    assertTrue(CardStyler.dialog.isShowing());
    StubRule.waitFor(() -> one.mediaPlayer.isPlaying());
    assertFalse(CardStyler.dialog.isShowing());
    // The slider's upper bound is set from the 4000 ms duration.
    assertEquals(4000f, one.seekBar.getValueTo(), 0);
    BottomSheetDialog player = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    // The slider follows the position once a second; the time text's pattern is a hidden string
    // (""), so it reads " / ".
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
    assertTrue(one.seekBar.getValue() > 0 && one.seekBar.getValue() <= one.mediaPlayer.getCurrentPosition());
    assertEquals(" / ", ((android.widget.TextView) player.findViewById(R.id.currentTime)).getText().toString());
    // button1 in the sheet pauses the song.
    player.findViewById(R.id.button1).performClick();
    assertFalse(one.mediaPlayer.isPlaying());
    player.dismiss();
    shadowOf(Looper.getMainLooper()).idle();

    search.binding.viewpager.setCurrentItem(5, false);
    MusicTwoFragment two = search.musicTwoFragment;
    StubRule.waitFor(() -> rows(two) == 1);
    clickFirstRow(two);
    // The second music page opens its own sheet, so the wait requires a bottom sheet other than
    // the first player.
    StubRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog() != player);
    // MusicTwoCallback reads the song under hex-coded keys that the stub cannot match: the sheet
    // opens, and the parse error stops it before playback.
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    sheet.dismiss();
  }

  @Test
  public void aSongWhoseSheetClosesWhilePreparingNeverPlays() {
    CardStyler.dialog = null;
    // A 1000 ms preparation delay leaves time to close the sheet before the player is ready.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("files/audio.wav"), new ShadowMediaPlayer.MediaInfo(4000, 1000));
    search.binding.viewpager.setCurrentItem(4, false);
    MusicOneFragment one = search.musicOneFragment;
    StubRule.waitFor(() -> rows(one) == 1);
    clickFirstRow(one);
    StubRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    ShadowDialog.getLatestDialog().dismiss();
    // Idling for 2000 ms runs past the preparation, so a player that would start once prepared has
    // had its chance to do so.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
    assertFalse(one.mediaPlayer.isPlaying());
  }

  @Test
  public void theSniffedPagesResourcesAreListedByKind() {
    SniffWebFragment web = search.sniffWebFragment;
    // SniffClient is an inner class, so it is created through the fragment instance.
    SniffWebFragment.SniffClient client = web.new SniffClient();
    // Under Robolectric the web view renders nothing; the test plays the loading page's part.
    client.onLoadResource(web.mAgentWeb.getWebCreator().getWebView(), stub.server.address() + "files/image.png");
    client.onLoadResource(web.mAgentWeb.getWebCreator().getWebView(), stub.server.address() + "files/audio.wav");
    client.onLoadResource(web.mAgentWeb.getWebCreator().getWebView(), stub.server.address() + "files/clip.mp4");
    client.onLoadResource(web.mAgentWeb.getWebCreator().getWebView(), stub.server.address() + "files/download.bin");
    // The image, audio and clip each land in one kind's list. The binary file is counted in none
    // of the three.
    StubRule.waitFor(() -> search.sniffImageFragment.resources.size() == 1
        && search.sniffAudioFragment.resources.size() == 1 && search.sniffVideoFragment.resources.size() == 1);
    assertEquals(1, rows(search.sniffImageFragment));
  }
}
