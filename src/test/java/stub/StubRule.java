package stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import http.HttpRequest2;

/** Starts the stub server on a free port for a test and points the app's address setting at it. */
public final class StubRule extends ExternalResource {
  public StubServer server;

  @Override
  protected void before() throws Throwable {
    server = StubServer.start(0, Path.of("stubs/data").toAbsolutePath());
    System.setProperty(HttpRequest2.SERVER_PROPERTY, server.address());
  }

  @Override
  protected void after() {
    System.clearProperty(HttpRequest2.SERVER_PROPERTY);
    server.stop();
  }

  /** Runs the main looper until the condition holds (requests answer on other threads). */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.yield();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
