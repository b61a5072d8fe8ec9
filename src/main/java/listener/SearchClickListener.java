/*
 * Forwards each click, with the activity kept from construction, to
 * LanzouFolderActivity.showDetailDialog; the kind argument is not stored.
 */
package listener;

import android.view.View;

import com.app.gallery.LanzouFolderActivity;

/** Opens the folder's description sheet. */
public final class SearchClickListener implements View.OnClickListener {
  private final LanzouFolderActivity target;

  public SearchClickListener(int kind, LanzouFolderActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    LanzouFolderActivity.showDetailDialog(target, view);
  }
}
