package handler;

import android.view.View;

import com.app.gallery.AaaActivity;

/** The back button of a screen: which screen the first argument tells. */
public final class BackClickListener implements View.OnClickListener {
  private final int kind;
  private final Object target;

  public BackClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        AaaActivity.handleBackClick((AaaActivity) target, view);
        break;
      default:
        break;
    }
  }
}
