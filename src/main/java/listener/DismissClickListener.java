/*
 * Passes each click, with the sheet kept at construction, to LanzouFolderActivity.dismissSheet;
 * the kind argument is ignored.
 */
package listener;

import android.view.View;

import com.app.gallery.LanzouFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Closes the bottom sheet. */
public final class DismissClickListener implements View.OnClickListener {
  private final BottomSheetDialog dialog;

  public DismissClickListener(BottomSheetDialog dialog, int kind) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    LanzouFolderActivity.dismissSheet(dialog, view);
  }
}
