/*
 * Closes the dialog given at construction on any click; the kind argument is accepted but never
 * stored or read.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** A button that closes its dialog. */
public final class ClickListener implements View.OnClickListener {
  private final Dialog dialog;

  public ClickListener(int kind, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
