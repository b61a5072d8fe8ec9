/*
 * On click, queues one Aria download per row of the image set adapter's data into an app-named
 * folder under the download path, then starts DownActivity; downloads are only created here, not
 * awaited.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.gallery.AtlasActivity;
import com.app.gallery.DownActivity;
import com.app.gallery.R;
import com.app.xyrjk.adapter.ShortVideoAdapter;
import com.arialyy.aria.core.Aria;

import java.util.HashMap;

import util.FileUtil;

/** The image set's floating button: downloads every listed resource, then opens the downloads. */
public final class FabClickListener implements View.OnClickListener {
  private final int kind;
  private final AtlasActivity.ParseRequest owner;

  public FabClickListener(int kind, AtlasActivity.ParseRequest owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    Context context = owner.outer;
    // Every row's address is read under this one key.
    String name = ShortVideoAdapter.stringDecrypt("", 69);
    String folder = FileUtil.getDownloadPath() + "/" + context.getString(R.string.app_name) + "/";
    int index = 0;
    for (HashMap<String, Object> item : owner.outer.shortVideoAdapter.data) {
      String url = String.valueOf(item.get(name));
      // The file name is the kind, a running index, then the address with each run of non-word
      // characters turned into '_': kind 1, index 0, "a/b.jpg" gives "1_0_a_b_jpg"; the index
      // keeps names apart when addresses collide after the replacement.
      Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
          .setFilePath(folder + kind + "_" + index++ + "_" + url.replaceAll("\\W+", "_")).create();
    }
    context.startActivity(new Intent(context, DownActivity.class));
  }
}
