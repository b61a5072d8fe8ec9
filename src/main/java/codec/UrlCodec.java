/*
 * Encodes text for a URL query as UTF-8 form encoding; a null input is encoded as the word null.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL encoding of a query value. */
public final class UrlCodec {
  private UrlCodec() {}

  public static String encode(String text) {
    try {
      return URLEncoder.encode(String.valueOf(text), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
