/*
 * Defers ShortVideoAdapter.loadThumbnail for one row, with its adapter, item map and binding,
 * until a thread runs it; the kind argument is not kept.
 */
package task;

import com.app.xyrjk.adapter.ShortVideoAdapter;
import com.app.xyrjk.databinding.ItemShortVideoBinding;

import java.util.HashMap;

/** Loads a video item's thumbnail off the main thread. */
public final class ShortVideoUiTask implements Runnable {
  private final ShortVideoAdapter adapter;
  private final HashMap<String, Object> item;
  private final ItemShortVideoBinding binding;

  public ShortVideoUiTask(ShortVideoAdapter adapter, HashMap<String, Object> item,
      ItemShortVideoBinding binding, int kind) {
    this.adapter = adapter;
    this.item = item;
    this.binding = binding;
  }

  @Override
  public void run() {
    ShortVideoAdapter.loadThumbnail(adapter, item, binding);
  }
}
