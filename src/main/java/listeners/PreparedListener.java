package listeners;

import android.media.MediaPlayer;

import com.app.music.fragment.MusicSeekListener;
import com.app.music.fragment.MusicTwoCallback;
import com.app.music.fragment.MusicTwoFragment;

/** The song is ready: the slider spans it and seeks in it, progress updates start, it plays. */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
  private final MusicTwoCallback callback;

  public PreparedListener(MusicTwoCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    MusicTwoFragment fragment = callback.outer.outer;
    fragment.seekBar.setValueTo(Math.max(1, player.getDuration()));
    fragment.seekBar.addOnSliderTouchListener(new MusicSeekListener(callback, player));
    fragment.handler.post(fragment.runnable);
    player.start();
  }
}
