package listener;

import android.view.View;

import com.app.gallery.AtlasActivity;
import com.app.xyrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * A click on a row of a list whose screen handles it by itself: kind 0 is the image set list; the
 * app store and wallpaper lists (other kinds) give their rows no action.
 */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
  private final int kind;

  public ItemClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onItemClick(View view, HashMap<String, Object> item, int position) {
    if (kind == 0) {
      AtlasActivity.handleItemClick(view, item, position);
    }
  }
}
