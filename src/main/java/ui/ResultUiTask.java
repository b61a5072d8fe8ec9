package ui;

import com.app.gallery.AtlasCallback;
import com.app.gallery.ShortVideoCallback;
import com.app.gallery.ShortVideoItemCallback;
import com.app.gallery.ShortVideoOrderCallback;
import com.app.xyrjk.adapter.ShortVideoAdapter;

import java.util.HashMap;

/**
 * Adds one parsed resource to its screen's list, on the main thread. Its fields go under the
 * names that ShortVideoAdapter reads: the title, the address, the type, then the size.
 */
public final class ResultUiTask implements Runnable {
  private final Object callback;
  private final String title;
  private final String[] result;

  public ResultUiTask(Object callback, String title, String[] result, int kind) {
    this.callback = callback;
    this.title = title;
    this.result = result;
  }

  @Override
  public void run() {
    ShortVideoAdapter adapter;
    if (callback instanceof ShortVideoCallback) {
      adapter = ((ShortVideoCallback) callback).owner.outer.shortVideoAdapter;
    } else if (callback instanceof ShortVideoItemCallback) {
      adapter = ((ShortVideoItemCallback) callback).owner.outer.shortVideoAdapter;
    } else if (callback instanceof ShortVideoOrderCallback) {
      adapter = ((ShortVideoOrderCallback) callback).owner.outer.shortVideoAdapter;
    } else {
      adapter = ((AtlasCallback) callback).owner.outer.shortVideoAdapter;
    }
    String name = ShortVideoAdapter.stringDecrypt("", 69);
    HashMap<String, Object> item = new HashMap<>();
    item.put(name, title);
    for (String field : result) {
      item.put(name, field);
    }
    adapter.data.add(item);
    adapter.notifyItemInserted(adapter.data.size() - 1);
  }
}
