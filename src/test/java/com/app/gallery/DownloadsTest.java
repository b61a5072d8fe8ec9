package com.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xyrjk.adapter.DownAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.HashMap;

import stub.StubRule;
import util.FileUtil;

/** Aria's tasks in the download list, their progress, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
  @Rule public final StubRule stub = new StubRule();

  @Test
  public void theListShowsEveryTaskNewestFirstFollowsAriaAndClears() throws InterruptedException {
    FirstActivity.config = new HashMap<>();
    FirstActivity.config.put("", "Downloads notice");
    String first = stub.server.address() + "files/download.bin";
    String second = stub.server.address() + "files/audio.wav";
    // As on a phone, the public folders lie under the external storage's root.
    ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
    File folder = new File(FileUtil.getDownloadPath());
    folder.mkdirs();
    ShadowStatFs.registerStats(folder, 100_000, 100_000, 100_000); // the device's free space
    ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    Aria.download(RuntimeEnvironment.getApplication()).load(first).ignoreCheckPermissions()
        .setFilePath(new File(folder, "download.bin").getPath()).add();
    Aria.download(RuntimeEnvironment.getApplication()).load(second).ignoreCheckPermissions()
        .setFilePath(new File(folder, "audio.wav").getPath()).add();

    DownActivity downloads = Robolectric.buildActivity(DownActivity.class).setup().get();
    DownAdapter list = (DownAdapter) downloads.binding.rv.getAdapter();
    assertEquals("Downloads notice", downloads.binding.gdtz.getText().toString());
    assertEquals(Aria.download(downloads).getTotalTaskList().size(), list.getItemCount());
    assertEquals(second, list.data.get(0).getKey());
    assertEquals(first, list.data.get(1).getKey());

    // A row's button acts on its task by its state: an added task starts, and Aria reports its
    // progress through DownActivity$$DownloadListenerProxy to the list.
    RecyclerView rows = downloads.binding.rv;
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    rows.layout(0, 0, 1080, rows.getMeasuredHeight());
    Thread.sleep(600); // Aria ignores an action within 500 ms of the last one
    ItemDownBinding.bind(rows.findViewHolderForAdapterPosition(0).itemView).button.performClick();
    // Aria downloads the file from the stub and its reports (through the proxy) update the row.
    StubRule.waitFor(() -> list.data.get(0).getState() == 1);
    assertEquals(8044, new File(folder, "audio.wav").length());

    // A finished download opens in an outside viewer through the app's file provider.
    ItemDownBinding.bind(rows.findViewHolderForAdapterPosition(0).itemView).button.performClick();
    Intent open = shadowOf(downloads).getNextStartedActivity();
    assertEquals("content://com.app.gallery/downloads/" + folder.getName() + "/audio.wav", open.getDataString());

    // The finished row hides its progress bar; its view, reused for a running task, shows it.
    RecyclerView.ViewHolder finished = rows.findViewHolderForAdapterPosition(0);
    assertEquals(View.INVISIBLE, ItemDownBinding.bind(finished.itemView).progressBar.getVisibility());
    int state = list.data.get(1).getState();
    list.data.get(1).setState(4);
    list.bindViewHolder((BaseAdapter.Holder) finished, 1);
    assertEquals(View.VISIBLE, ItemDownBinding.bind(finished.itemView).progressBar.getVisibility());
    list.data.get(1).setState(state);
    list.bindViewHolder((BaseAdapter.Holder) finished, 0);

    // After More, the clear list is on the screen below the task list, with its height.
    downloads.binding.iconCard.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, downloads.binding.switchLayout.getVisibility());
    int[] clear = new int[2];
    downloads.binding.switchCard.getLocationInWindow(clear);
    assertTrue(downloads.binding.switchCard.getHeight() > 0);
    assertTrue(clear[1] + downloads.binding.switchCard.getHeight() <= downloads.getWindow().getDecorView().getHeight());
    downloads.binding.switchRv.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The two clear rows' names are hidden strings, so both branches run: Aria removes every task
    // (keeping, then deleting the files) and the list empties.
    assertEquals(0, list.getItemCount());
  }
}
