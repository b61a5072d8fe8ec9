/*
 * Starts the stub server on a free port, points the app's address setting at it, then builds the
 * manifest's launcher activity with that launch intent. A crash while starting is caught and
 * reported by its first app frame, so the run still goes on. The main looper is then pumped for a
 * fixed time so that answers arriving on other threads reach the screen. Last, the window and any
 * dialog still showing are printed through one recursive walk, the window is drawn to a PNG, and
 * the server is stopped.
 */
package com.app.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Path;

import http.HttpRequest2;
import stub.StubServer;

/**
 * Starts the app the way its host does: the stub server, then the manifest's launcher activity
 * under Robolectric; lets it run, prints what the screen shows and writes target/screen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    StubServer server = StubServer.start(0, Path.of("stubs/data").toAbsolutePath());
    System.setProperty(HttpRequest2.SERVER_PROPERTY, server.address());
    System.out.println("Stub server: " + server.address());
    // getLaunchIntentForPackage returns null when the package declares no launcher activity, and
    // the next line would then end the test with a NullPointerException.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    System.out.println("Launcher activity: " + launch.getComponent().getClassName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    // The launcher may throw from onCreate, as the splash does in SplashTest; catching the
    // exception keeps the half-built activity so its window can still be printed and drawn.
    try {
      controller.setup();
    } catch (RuntimeException e) {
      System.out.println("The app stopped: " + e);
      // Only the first frame inside the app's own packages is shown, which is where the app itself
      // stopped; the break skips the library frames above it.
      for (StackTraceElement frame : e.getStackTrace()) {
        if (frame.getClassName().startsWith("com.app.")) {
          System.out.println("  at " + frame);
          break;
        }
      }
    }
    // The clock is wall time, not the looper's, so network threads get real time to answer: about
    // 60 rounds of idle plus 50 ms of sleep.
    long end = System.currentTimeMillis() + 3000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // get() returns the activity even when setup threw part way through.
    Activity activity = controller.get();
    System.out.println("Screen: " + activity.getClass().getSimpleName());
    print(activity.getWindow().getDecorView(), "  ");
    // Only the most recent dialog is looked at, and only if it is still showing.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog:");
      print(dialog.getWindow().getDecorView(), "  ");
    }
    View root = activity.getWindow().getDecorView();
    if (root.getWidth() == 0) {
      // A window that never reached the screen (its activity stopped while starting) is laid out
      // at the display's size for the picture.
      int width = activity.getResources().getDisplayMetrics().widthPixels;
      int height = activity.getResources().getDisplayMetrics().heightPixels;
      root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, width, height);
    }
    {
      // The bitmap must have a non-zero size, which is why the layout step above runs first.
      // NATIVE graphics mode makes draw produce real pixels.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      // The path is relative to the working directory. try-with-resources closes the file even if
      // compress fails.
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Picture of the window: target/screen.png");
    }
    // This is reached only when nothing above threw.
    server.stop();
  }

  /**
   * An INVISIBLE or GONE view is skipped together with its whole subtree. Buttons and edit fields
   * are TextViews, so their text is printed too. Children keep the same indent, so the output is a
   * flat list in depth-first order.
   */
  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      System.out.println(indent + view.getClass().getSimpleName() + ": \"" + text + "\"");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent);
      }
    }
  }
}
