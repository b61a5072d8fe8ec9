// Stand-in for androidx.viewbinding (the build-time view binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A generated binding class: holds the views of one layout. */
public interface ViewBinding {
  View getRoot();
}
