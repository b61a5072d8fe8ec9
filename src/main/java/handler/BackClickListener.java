/*
 * Routes a back-button click to the static back handler of one of five screens, chosen by the kind
 * given at construction, casting the target to that screen's class.
 */
package handler;

import android.view.View;

import com.app.gallery.AaaActivity;
import com.app.gallery.AtlasActivity;
import com.app.gallery.LanzouFolderActivity;
import com.app.gallery.SearchAppActivity;
import com.app.gallery.ShortVideoActivity;

/** The back button of a screen: the first argument tells which screen the target is. */
public final class BackClickListener implements View.OnClickListener {
  private final int kind;
  private final Object target;

  public BackClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    // Kind 4 and any unlisted value fall to the default and do nothing; a target whose class does
    // not match its kind throws ClassCastException on the click.
    switch (kind) {
      case 0:
        AaaActivity.handleBackClick((AaaActivity) target, view);
        break;
      case 1:
        SearchAppActivity.performBackClick((SearchAppActivity) target, view);
        break;
      case 2:
        AtlasActivity.handleBackClick((AtlasActivity) target, view);
        break;
      case 3:
        LanzouFolderActivity.onBackClick((LanzouFolderActivity) target, view);
        break;
      case 5:
        ShortVideoActivity.performBackClick((ShortVideoActivity) target, view);
        break;
      default:
        break;
    }
  }
}
