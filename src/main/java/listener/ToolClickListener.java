/*
 * Serves as both the refresh and the load-more listener of a SmartRefreshLayout and dispatches
 * each event by the runtime type of its target to that screen's static handler, passing the
 * fragment binding when one was given.
 */
package listener;

import androidx.annotation.NonNull;

import com.app.gallery.LanzouFolderActivity;
import com.app.music.fragment.HlxAppFragment;
import com.app.music.fragment.HlxSqAppFragment;
import com.app.xyrjk.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** A list's pull to refresh and load more, handed to the screen that owns the list. */
public final class ToolClickListener implements OnRefreshListener, OnLoadMoreListener {
  private final Object target;
  private final FragmentMusicTwoBinding binding;

  /**
   * The binding is null through this constructor, so the fragment handlers receive null unless the
   * two-argument form is used.
   */
  public ToolClickListener(Object target) {
    this(target, null);
  }

  public ToolClickListener(Object target, FragmentMusicTwoBinding binding) {
    this.target = target;
    this.binding = binding;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout layout) {
    // Only the folder activity and HlxAppFragment handle refresh; an HlxSqAppFragment target or
    // any other object makes refresh do nothing here.
    if (target instanceof LanzouFolderActivity) {
      LanzouFolderActivity.refreshData((LanzouFolderActivity) target, (SmartRefreshLayout) layout);
    } else if (target instanceof HlxAppFragment) {
      HlxAppFragment.refresh((HlxAppFragment) target, binding, (SmartRefreshLayout) layout);
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout layout) {
    // Load more also reaches HlxSqAppFragment; unmatched targets are ignored.
    if (target instanceof LanzouFolderActivity) {
      LanzouFolderActivity.loadMore((LanzouFolderActivity) target, layout);
    } else if (target instanceof HlxAppFragment) {
      HlxAppFragment.loadMore((HlxAppFragment) target, binding, layout);
    } else if (target instanceof HlxSqAppFragment) {
      HlxSqAppFragment.loadMore((HlxSqAppFragment) target, binding, layout);
    }
  }
}
