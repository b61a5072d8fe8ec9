/*
 * Holds the folder activity and its bottom sheet from construction and forwards each click, with
 * the clicked view, to LanzouFolderActivity.copyContent; the kind argument is dropped.
 */
package listener;

import android.view.View;

import com.app.gallery.LanzouFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The sheet's copy button: copies the folder's description and closes the sheet. */
public final class DialogButtonListener implements View.OnClickListener {
  private final LanzouFolderActivity target;
  private final BottomSheetDialog dialog;

  public DialogButtonListener(LanzouFolderActivity target, BottomSheetDialog dialog, int kind) {
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    LanzouFolderActivity.copyContent(target, dialog, view);
  }
}
