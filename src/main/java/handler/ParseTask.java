package handler;

import android.webkit.URLUtil;

import com.app.gallery.AtlasActivity;
import com.app.gallery.AtlasCallback;
import com.app.gallery.ShortVideoActivity;
import com.app.gallery.ShortVideoCallback;

import java.io.IOException;
import java.net.HttpURLConnection;

import http.HttpRequest2;
import util.ResponseCallback;

/**
 * Looks up one parsed address off the main thread and hands [address, size in bytes, MIME type]
 * to the parse callback (kind 0: the short video list, kind 1: the image set list).
 */
public final class ParseTask implements Runnable {
  private final Object owner;
  private final String item;
  private final int kind;

  public ParseTask(Object owner, String item, int kind) {
    this.owner = owner;
    this.item = item;
    this.kind = kind;
  }

  @Override
  public void run() {
    String title = URLUtil.guessFileName(item, null, null);
    ResponseCallback callback = kind == 0
        ? new ShortVideoCallback((ShortVideoActivity.ParseRequest) owner, title)
        : new AtlasCallback((AtlasActivity.ParseRequest) owner, title);
    deliver(item, callback);
  }

  /** Asks the address for its size and type and hands them to the callback. */
  public static void deliver(String address, ResponseCallback callback) {
    try {
      HttpURLConnection connection = (HttpURLConnection) HttpRequest2.resolve(address).url().openConnection();
      connection.setRequestMethod("HEAD");
      int status = connection.getResponseCode();
      if (status >= 400) {
        callback.onFailure();
        return;
      }
      String type = String.valueOf(connection.getContentType());
      long size = Math.max(0, connection.getContentLengthLong());
      connection.disconnect();
      callback.onSuccess(status, new String[] {address, type, String.valueOf(size)});
    } catch (IOException | RuntimeException e) {
      callback.onFailure();
    }
  }
}
