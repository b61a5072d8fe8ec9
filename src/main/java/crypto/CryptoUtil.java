package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The config's cipher: AES/CBC/PKCS5Padding over Base64 text, key and iv as UTF-8 text. */
public final class CryptoUtil {
  private CryptoUtil() {}

  /** The plain text, or null where the data does not decrypt with this key and iv. */
  public static String decrypt(String data, String key, String iv) throws UnsupportedEncodingException {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
          new IvParameterSpec(iv.getBytes("UTF-8")));
      return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      return null;
    }
  }
}
