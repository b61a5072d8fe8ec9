package stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.gallery.R;

import org.robolectric.Robolectric;

/** Shows one page of the app on its own, in an activity with the app's theme. */
public final class Hosts {
  private Hosts() {}

  public static FragmentActivity host(Fragment page) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }
}
