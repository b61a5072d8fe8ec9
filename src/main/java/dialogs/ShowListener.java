/*
 * Runs once the play sheet's dialog is shown: finds the sheet frame inside the dialog, expands its
 * bottom-sheet behaviour and attaches a slide callback built from the music callback and the
 * sheet's binding; the kind argument is not kept.
 */
package dialogs;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.music.fragment.BottomSheetSlideListenerB;
import com.app.music.fragment.MusicTwoCallback;
import com.app.xyrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** When the play sheet shows: expands it and lets its handle follow the drag. */
public final class ShowListener implements DialogInterface.OnShowListener {
  private final MusicTwoCallback callback;
  private final BottomSheetDialog dialog;
  private final DialogMusicPlayBinding binding;

  public ShowListener(MusicTwoCallback callback, BottomSheetDialog dialog, DialogMusicPlayBinding binding, int kind) {
    this.callback = callback;
    this.dialog = dialog;
    this.binding = binding;
  }

  @Override
  public void onShow(DialogInterface shown) {
    FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    // BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior, so
    // the lookup must find the Material sheet frame.
    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // Keeping the collapsed state and allowing hide lets a downward drag pass through collapsed
    // and then close the sheet.
    behavior.setSkipCollapsed(false);
    behavior.setHideable(true);
    behavior.addBottomSheetCallback(new BottomSheetSlideListenerB(callback, binding));
  }
}
