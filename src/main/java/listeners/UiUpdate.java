/*
 * Builds a fresh AppListAdapter over the owning fragment's listmap and sets it on the binding's
 * list, with a row click listener that carries the callback and the fragment's position.
 */
package listeners;

import com.app.music.fragment.AppList1Fragment;
import com.app.music.fragment.AppListCallback;
import com.app.music.fragment.AppListFragment;
import com.app.music.fragment.AppListLoadCallback;
import com.app.xyrjk.adapter.AppListAdapter;
import com.app.xyrjk.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import ui.ItemClickListener;

/** Shows a folder's loaded apps in its list; a click opens the app's details. */
public final class UiUpdate implements Runnable {
  private final Object callback;
  private final FragmentAppListBinding binding;

  public UiUpdate(Object callback, FragmentAppListBinding binding) {
    this.callback = callback;
    this.binding = binding;
  }

  @Override
  public void run() {
    ArrayList<HashMap<String, Object>> apps;
    int folder;
    // Any callback that is not an AppListCallback is cast to AppListLoadCallback, so other types
    // throw ClassCastException.
    if (callback instanceof AppListCallback) {
      AppList1Fragment fragment = ((AppListCallback) callback).outer.outer;
      apps = fragment.listmap;
      folder = fragment.position;
    } else {
      AppListFragment fragment = ((AppListLoadCallback) callback).owner.outer;
      apps = fragment.listmap;
      folder = fragment.position;
    }
    AppListAdapter adapter = new AppListAdapter(apps);
    // ui.ItemClickListener uses the callback to find the same list again and the position as the
    // folder extra.
    adapter.setOnItemClickListener(new ItemClickListener(callback, folder));
    binding.rv.setAdapter(adapter);
  }
}
