/*
 * Applies a ready bitmap to a list item by the binding's runtime type, through the static setter
 * of the adapter that owns that item layout.
 */
package task;

import android.graphics.Bitmap;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.adapter.ShortVideoAdapter;
import com.app.xyrjk.adapter.VideoSniffAdapter;
import com.app.xyrjk.databinding.ItemShortVideoBinding;
import com.app.xyrjk.databinding.ItemVideoSniffBinding;

/** Shows a video's thumbnail in its list item, on the thread that runs it (the main thread). */
public final class ThumbnailTask implements Runnable {
  private final ViewBinding binding;
  private final Bitmap thumbnail;

  public ThumbnailTask(int kind, ViewBinding binding, Bitmap thumbnail) {
    this.binding = binding;
    this.thumbnail = thumbnail;
  }

  @Override
  public void run() {
    // A binding of any other type is ignored, and the kind argument is never stored.
    if (binding instanceof ItemShortVideoBinding) {
      ShortVideoAdapter.setThumbnail((ItemShortVideoBinding) binding, thumbnail);
    } else if (binding instanceof ItemVideoSniffBinding) {
      VideoSniffAdapter.setThumbnail((ItemVideoSniffBinding) binding, thumbnail);
    }
  }
}
