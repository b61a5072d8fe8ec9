/*
 * Puts a list screen into its failed state: ends the pull refresh as unsuccessful, shows the error
 * layout and hides the list while it keeps its space.
 */
package listeners;

import android.view.View;

import com.app.music.fragment.AppList1Fragment;
import com.app.music.fragment.AppListCallback;
import com.app.xyrjk.databinding.FragmentAppListBinding;

/** A folder's list could not be loaded: ends the refresh and shows the error layout. */
public final class UiFailure implements Runnable {
  private final int kind;
  private final Object owner;

  public UiFailure(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void run() {
    FragmentAppListBinding binding;
    // The binding comes from an AppListCallback's fragment or a RefreshListener's own field; any
    // other owner must itself be a FragmentAppListBinding or the cast throws.
    if (owner instanceof AppListCallback) {
      binding = ((AppListCallback) owner).outer.outer.binding;
    } else if (owner instanceof AppList1Fragment.RefreshListener) {
      binding = ((AppList1Fragment.RefreshListener) owner).binding;
    } else {
      binding = (FragmentAppListBinding) owner;
    }
    binding.srl.finishRefresh(false);
    binding.layout.setVisibility(View.VISIBLE);
    binding.rv.setVisibility(View.INVISIBLE);
  }
}
