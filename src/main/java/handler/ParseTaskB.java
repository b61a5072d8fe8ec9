package handler;

import android.webkit.URLUtil;

import com.app.gallery.AtlasActivity;
import com.app.gallery.ShortVideoActivity;
import com.app.gallery.ShortVideoItemCallback;
import com.app.gallery.ShortVideoOrderCallback;

/**
 * The same lookup as ParseTask for the other kind of parse answer (kind 0: the short video list,
 * kind 1: the image set list).
 */
public final class ParseTaskB implements Runnable {
  private final int kind;
  private final Object owner;
  private final String item;

  public ParseTaskB(int kind, Object owner, String item) {
    this.kind = kind;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void run() {
    String title = URLUtil.guessFileName(item, null, null);
    ParseTask.deliver(item, kind == 0
        ? new ShortVideoItemCallback((ShortVideoActivity.ParseRequest) owner, title)
        : new ShortVideoOrderCallback((AtlasActivity.ParseRequest) owner, title));
  }
}
