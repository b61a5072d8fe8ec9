package listeners;

import android.app.Dialog;
import android.media.MediaPlayer;

/** Closes the play sheet when the song ends. */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
  private final Dialog dialog;

  public CompletionListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    dialog.dismiss();
  }
}
