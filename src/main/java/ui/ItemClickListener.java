package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.gallery.AppDetailsActivity;
import com.app.gallery.LanzouFolderActivity;
import com.app.gallery.LanzouFolderRefreshCallback;
import com.app.gallery.SearchAppLoadCallback;
import com.app.music.fragment.AppList1Fragment;
import com.app.music.fragment.AppListCallback;
import com.app.music.fragment.AppListLoadCallback;
import com.app.xyrjk.base.BaseAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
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
    open(view.getContext(), item, folder, apps());
  }

  /** The list of the owner (the callback that showed it) that the row came from. */
  private ArrayList<HashMap<String, Object>> apps() {
    if (owner instanceof SearchAppLoadCallback) return ((SearchAppLoadCallback) owner).owner.outer.listmap;
    if (owner instanceof LanzouFolderRefreshCallback) return ((LanzouFolderRefreshCallback) owner).owner.outer.listmap;
    if (owner instanceof AppListCallback) return ((AppListCallback) owner).outer.outer.listmap;
    return ((AppListLoadCallback) owner).owner.outer.listmap;
  }

  /**
   * Opens this row: a folder row (its field holds the folder mark that AppList1Fragment writes)
   * opens the folder screen, an app opens its details with the row's fields and, last, the list
   * of apps as JSON, as AppDetailsActivity.onItemClick hands them on.
   */
  public static void open(Context context, HashMap<String, Object> item, int folder, ArrayList<HashMap<String, Object>> apps) {
    String extra = AppDetailsActivity.stringDecrypt("", 33);
    String value = String.valueOf(item.get(AppList1Fragment.stringDecrypt("", 107)));
    boolean isFolder = value.equals(AppList1Fragment.stringDecrypt("", 107));
    Intent intent = new Intent(context, isFolder ? LanzouFolderActivity.class : AppDetailsActivity.class);
    intent.putExtra(extra, folder);
    intent.putExtra(extra, value);
    if (!isFolder) {
      intent.putExtra(extra, String.valueOf(item.get(extra)).replace(extra, ""));
      intent.putExtra(extra, String.valueOf(item.get(extra)));
      intent.putExtra(extra, String.valueOf(item.get(extra)));
      intent.putExtra(extra, extra + item.get(extra));
      intent.putExtra(extra, extra + value);
      intent.putExtra(extra, new Gson().toJson(apps));
    }
    context.startActivity(intent);
  }
}
