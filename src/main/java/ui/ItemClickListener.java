package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.gallery.AppDetailsActivity;
import com.app.gallery.LanzouFolderActivity;
import com.app.music.fragment.AppList1Fragment;
import com.app.xyrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * A click on a row of an app list: opens the app's details, or the folder, with the row's fields
 * and the configured folder it came from, under the extra names that those screens read.
 */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
  private final Object owner;
  private final int folder;

  public ItemClickListener(Object owner, int folder) {
    this.owner = owner;
    this.folder = folder;
  }

  @Override
  public void onItemClick(View view, HashMap<String, Object> item, int position) {
    open(view.getContext(), item, folder);
  }

  /**
   * Opens this row: a folder row (its field holds the folder mark that AppList1Fragment writes)
   * opens the folder screen, an app opens its details.
   */
  public static void open(Context context, HashMap<String, Object> item, int folder) {
    String extra = AppDetailsActivity.stringDecrypt("", 33);
    String value = String.valueOf(item.get(AppList1Fragment.stringDecrypt("", 107)));
    boolean isFolder = value.equals(AppList1Fragment.stringDecrypt("", 107));
    Intent intent = new Intent(context, isFolder ? LanzouFolderActivity.class : AppDetailsActivity.class);
    intent.putExtra(extra, folder);
    intent.putExtra(extra, value);
    context.startActivity(intent);
  }
}
