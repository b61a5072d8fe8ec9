/*
 * Each test hosts a folder-list fragment alone through Hosts.host and points it at addresses on
 * the per-test stub server. It waits on the main looper until the list's adapter or the error
 * layout appears, then checks the row count. Rows are clicked only after a forced measure and
 * layout, and the intents they start are read back in order. The first row's intent is then fed to
 * AppDetailsActivity to check that the details screen carries the page's list.
 */
package com.app.music.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gallery.AppDetailsActivity;
import com.app.gallery.LanzouFolderActivity;
import com.app.xyrjk.databinding.FragmentAppListBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import stub.Hosts;
import stub.StubRule;

/** A configured folder's list, from its mirrors, with the group's top apps first. */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {
  /**
   * Each test gets its own server, and fragments build their folder addresses from
   * server.address().
   */
  @Rule public final StubRule stub = new StubRule();

  /**
   * One top-app row. Together with the single folder row that the stub's page yields, this gives
   * the item count of 2 that the tests expect.
   */
  private static ArrayList<HashMap<String, Object>> topApps() {
    HashMap<String, Object> app = new HashMap<>();
    app.put("", "Top app");
    return new ArrayList<>(Arrays.asList(app));
  }

  /**
   * Under Robolectric a RecyclerView has no view holders until it is measured and laid out. An
   * unspecified height lets every row bind, so findViewHolderForAdapterPosition does not return
   * null.
   */
  private static Intent clickRow(FragmentActivity host, RecyclerView list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    // getNextStartedActivity removes the intent it returns, so each click's intent is read exactly
    // once, in click order.
    return shadowOf(host).getNextStartedActivity();
  }

  @Test
  public void refreshShowsTheTopAppsThenTheFolderPageAndRowsOpenTheirScreens() {
    // The arguments are the mirror addresses, the index of the mirror to load first, and the rows
    // to put before the folder's rows.
    AppList1Fragment page = new AppList1Fragment(
        new ArrayList<>(Arrays.asList(stub.server.address() + "folder")), 0, topApps());
    FragmentActivity host = Hosts.host(page);
    StubRule.waitFor(() -> page.binding.rv.getAdapter() != null);
    // The list request's answer is read under a hex-coded key that the stub cannot match, so the
    // list shows the top app and the folder row that the page's one character gives.
    assertEquals(2, page.binding.rv.getAdapter().getItemCount());
    // The error layout stays hidden when the page loads.
    assertEquals(View.GONE, page.binding.layout.getVisibility());
    // Row 0 is the top app; its intent is kept for the details screen below.
    Intent app = clickRow(host, page.binding.rv, 0);
    assertEquals(LanzouFolderActivity.class.getName(), clickRow(host, page.binding.rv, 1).getComponent().getClassName());
    // The app row's details open, their recommendations taken from the list the row came from.
    AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, app).setup().get();
    assertEquals(page.listmap.size(), details.binding.rv.getAdapter().getItemCount());
  }

  @Test
  public void theErrorLayoutStartsHidden() {
    FragmentAppListBinding fresh = FragmentAppListBinding.inflate(LayoutInflater.from(Hosts.host(new Fragment())));
    assertEquals(View.GONE, fresh.layout.getVisibility());
  }

  @Test
  public void aFailedPageShowsTheErrorLayoutAndTheMirrorSwitchRefreshesFromTheChosenMirror() {
    AppList1Fragment page = new AppList1Fragment(new ArrayList<>(Arrays.asList(
        stub.server.address() + "no/such/folder", stub.server.address() + "folder")), 0, topApps());
    Hosts.host(page);
    StubRule.waitFor(() -> page.binding.layout.getVisibility() == View.VISIBLE);

    // The switch button opens one choice per mirror address, here 2. Checking index 1 and
    // confirming reloads from that mirror and stores the index in strposition.
    page.binding.sx.performClick();
    AlertDialog mirrors = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(2, mirrors.getListView().getCount());
    mirrors.getListView().setItemChecked(1, true);
    mirrors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    StubRule.waitFor(() -> page.binding.rv.getAdapter() != null);
    assertEquals(1, page.strposition);
    assertEquals(2, page.binding.rv.getAdapter().getItemCount());
  }

  @Test
  public void theSingleAddressListRefreshesTheSameWay() {
    // This variant takes a single address instead of a mirror list and needs no mirror index.
    AppListFragment page = new AppListFragment(stub.server.address() + "folder", 0, topApps());
    Hosts.host(page);
    StubRule.waitFor(() -> page.binding.rv.getAdapter() != null);
    assertEquals(2, page.binding.rv.getAdapter().getItemCount());
  }
}
