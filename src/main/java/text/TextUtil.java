package text;

/** Text helpers for scraped pages. */
public final class TextUtil {
  private TextUtil() {}

  /** The opening tag that a piece of HTML starts with (up to the first '>'), or "". */
  public static String prefixOf(String html) {
    int end = html.indexOf('>');
    return html.startsWith("<") && end >= 0 ? html.substring(0, end + 1) : "";
  }
}
