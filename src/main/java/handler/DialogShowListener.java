/*
 * Replaces the click handling of an alert dialog's two buttons once it is shown: the positive one
 * puts the text on the clipboard as plain text and closes, the negative one only closes.
 */
package handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** When the answer dialog shows: its first button copies the answer, the other closes it. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
  private final AlertDialog dialog;
  private final Context context;
  private final String text;

  public DialogShowListener(AlertDialog dialog, Context context, String text, int kind) {
    this.dialog = dialog;
    this.context = context;
    this.text = text;
  }

  @Override
  public void onShow(DialogInterface shown) {
    // getButton returns null before the dialog is created, which is why the buttons are wired here
    // in onShow.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
      dialog.dismiss();
    });
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.dismiss());
  }
}
