package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.gallery.AppDetailsActivity;
import com.app.xyrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * A click on an app in a list: opens its details screen with the app's fields and the configured
 * folder it came from, under the extra names that the details screen reads.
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

  /** Opens the details of this item. */
  public static void open(Context context, HashMap<String, Object> item, int folder) {
    String extra = AppDetailsActivity.stringDecrypt("", 33);
    Intent intent = new Intent(context, AppDetailsActivity.class);
    intent.putExtra(extra, folder);
    intent.putExtra(extra, String.valueOf(item.get(extra)));
    context.startActivity(intent);
  }
}
