package util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file or address, from its extension. */
public final class MimeTypes {
  private MimeTypes() {}

  public static String getMimeType(String name) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(name);
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    return type == null ? "*/*" : type;
  }
}
