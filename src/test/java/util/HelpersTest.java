/*
 * Checks three kinds of helpers: CardStyler.between's marker slicing, including its exceptions,
 * and CryptoUtil.decrypt against text encrypted here with the JDK's AES cipher. It also checks
 * that HttpRequest and HttpRequest2 report success or failure through ResponseCallback on the main
 * thread. Network tests go through send, which enqueues a request and runs the main looper via
 * StubRule.waitFor until a callback has filled in a Result.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.CryptoUtil;
import http.HttpRequest;
import http.HttpRequest2;
import stub.StubRule;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
  @Rule public final StubRule stub = new StubRule();

  @Test
  public void betweenTakesTheTextBetweenTheMarkers() {
    // The result is the text after the first start marker up to the first end marker after it.
    // With an empty end marker the rest of the string is returned, and with both markers empty the
    // whole string.
    assertEquals("b", CardStyler.between("a[b]c[d]", "[", "]"));
    assertEquals("b]c[d]", CardStyler.between("a[b]c[d]", "[", ""));
    assertEquals("a[b]", CardStyler.between("a[b]", "", ""));
    // A missing start or end marker throws instead of returning null or an empty string.
    assertThrows(StringIndexOutOfBoundsException.class, () -> CardStyler.between("abc", "[", "]"));
    assertThrows(StringIndexOutOfBoundsException.class, () -> CardStyler.between("a[bc", "[", "]"));
  }

  @Test
  public void theConfigCipherReadsWhatTheSameCipherWrote() throws Exception {
    // 16-byte key and IV strings give AES-128 in CBC mode, the same algorithm string that decrypt
    // is checked against.
    String key = "0123456789abcdef";
    String iv = "fedcba9876543210";
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
        new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
    // Base64.DEFAULT adds a line break, so decrypt has to accept encoded text that contains one.
    String sample = Base64.encodeToString(cipher.doFinal("{\"name\":\"x\"}".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

    assertEquals("{\"name\":\"x\"}", CryptoUtil.decrypt(sample, key, iv));
    // A wrong key yields null rather than an exception.
    assertNull(CryptoUtil.decrypt(sample, "fedcba9876543210", iv));
    assertNull(CryptoUtil.decrypt(sample, "", ""));
  }

  @Test
  public void aRelativeAddressGoesToTheServerAndTheBodyArrivesOnTheMainThread() {
    // With the address setting on, an empty address resolves to the stub server's root, and the
    // body is passed on as the server sent it.
    Result result = send(new HttpRequest2(), "");
    assertTrue(result.outcome.startsWith("success 200 {\"\": {\"\": {\"\": "));
    assertSame(Looper.getMainLooper().getThread(), result.thread);
  }

  @Test
  public void aFailedRequestOrAnErrorStatusReachesTheFailureMethodOnTheMainThread() {
    Result missing = send(new HttpRequest(), "no/such/page");
    assertEquals("failure", missing.outcome);
    assertSame(Looper.getMainLooper().getThread(), missing.thread);
    // With the address setting on, a null address fails as it does without the setting.
    assertEquals("failure", send(new HttpRequest2(), null).outcome);

    // Without the setting, relative addresses have no server and fail. A stopped server's full
    // address fails at connection.
    System.clearProperty(HttpRequest2.SERVER_PROPERTY);
    assertEquals("failure", send(new HttpRequest2(), "").outcome);
    String stopped = stub.server.address();
    stub.server.stop();
    assertEquals("failure", send(new HttpRequest2(), stopped).outcome);
  }

  /**
   * Written by the callback and polled by waitFor; the thread assertions show that both run on the
   * main thread.
   */
  private static final class Result {
    String outcome;
    Thread thread;
  }

  /**
   * The address goes in through the public url field before build(). waitFor fails the test if no
   * callback arrives within its 10 seconds.
   */
  private static Result send(HttpRequest2 request, String url) {
    Result result = new Result();
    request.url = url;
    request.build().enqueue(new ResponseCallback(1) {
      @Override
      public void onSuccess(int code, Object body) {
        result.outcome = "success " + code + " " + body;
        result.thread = Thread.currentThread();
      }

      @Override
      public void onFailure() {
        result.outcome = "failure";
        result.thread = Thread.currentThread();
      }
    });
    StubRule.waitFor(() -> result.outcome != null);
    return result;
  }
}
