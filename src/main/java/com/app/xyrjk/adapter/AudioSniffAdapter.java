/*
 * Binds map-backed rows into ItemAudioSniffBinding rows. Each row shows a file name guessed from a
 * URL-like field and a formatted size parsed from another field. The field keys and replacement
 * text come from stringDecrypt at bind time.
 */
package com.app.xyrjk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> vo) {
        // Each position reports its own view type, so no two rows share one, while onCreateView
        // ignores the type and always returns the same binding.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> vo, int position, int viewType, ArrayList<HashMap<String, Object>> all) {
        ItemAudioSniffBinding v = (ItemAudioSniffBinding) binding;
        // guessFileName works from the value alone, because no content disposition or MIME type is
        // passed to it.
        v.name.setText(URLUtil.guessFileName(String.valueOf(vo.get(stringDecrypt("", 20))), null, null));
        // After a decoded replacement, the size string must parse as a number or
        // NumberFormatException escapes; a missing entry becomes "null" and fails too. Math.round
        // turns, for example, 1536.6 into 1537 before formatting.
        v.content.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(vo.get(stringDecrypt("", 20))).replace(stringDecrypt("", 20), stringDecrypt("", 20))))));
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String text, int key) {
        try {
            int size = text.length() / 2;
            final var hexDigits = text.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                int high = "".indexOf(hexDigits[pos]) << 4;
                int low = "".indexOf(hexDigits[pos + 1]);
                buffer[i] = (byte) (high | low);
            }
            // For the key 20 used in this file, keyByte is 20 ^ 74 = 94, and the first byte is
            // unmasked with 44.
            byte keyByte = (byte) (key ^ 74);
            byte current = (byte) (buffer[0] ^ 44);
            buffer[0] = current;
            for (int i = 1; i < size; i++) {
                byte cipherByte = buffer[i];
                current = (byte) (current ^ cipherByte ^ keyByte);
                buffer[i] = current;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
