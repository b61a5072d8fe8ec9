/*
 * When the play sheet is dismissed, reaches the music fragment through the callback's outer chain,
 * removes its pending progress runnable from the handler and resets the media player.
 */
package listeners;

import android.content.DialogInterface;

import com.app.music.fragment.MusicTwoCallback;
import com.app.music.fragment.MusicTwoFragment;

/** Closing the play sheet stops the progress updates and the playback. */
public final class DismissListener implements DialogInterface.OnDismissListener {
  private final MusicTwoCallback callback;

  public DismissListener(MusicTwoCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    MusicTwoFragment fragment = callback.outer.outer;
    fragment.handler.removeCallbacks(fragment.runnable);
    fragment.mediaPlayer.reset();
  }
}
