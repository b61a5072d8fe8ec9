/*
 * Gives the absolute path of the device's public Downloads directory, as Environment reports it.
 */
package util;

import android.os.Environment;

/** Where downloads are saved. */
public final class FileUtil {
  private FileUtil() {}

  public static String getDownloadPath() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
  }
}
