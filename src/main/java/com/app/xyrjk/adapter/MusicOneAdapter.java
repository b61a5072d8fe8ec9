/*
 * Fills a two-text-field item from string-keyed maps, placing one map value in the song view and
 * another in the singer view. onCreateView gives the binding class, and onBindView casts to it
 * before setting both texts. The keys are computed on each bind by stringDecrypt.
 */
package com.app.xyrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Each position is its own view type.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicOneBinding binding = (ItemMusicOneBinding) viewBinding;
        // String.valueOf shows a missing or null entry as the text "null" instead of throwing.
        binding.song.setText(String.valueOf(item.get(stringDecrypt("", 97))));
        binding.singer.setText(String.valueOf(item.get(stringDecrypt("", 97))));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup group, int viewType) {
        // The cast in onBindView assumes this same binding class.
        return ItemMusicOneBinding.class;
    }

    public MusicOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    // Decodes an obfuscated string: hex pairs, then XOR-chained with a key derived from keyInt.
    public static String stringDecrypt(String hexEncryptedData, int keyInt) {
        try {
            String transformation = "";
            String keyString = "";
            int len = hexEncryptedData.length() / 2;
            char[] hexChars = hexEncryptedData.toCharArray();
            byte[] encryptedBytes = new byte[len];
            // Two input characters form each byte, with the first character's table position
            // placed in the high four bits.
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) ((transformation.indexOf(hexChars[pos]) << 4) | transformation.indexOf(hexChars[pos + 1]));
            }
            // Example: keyInt 97 (0x61) XOR 0x19 gives 0x78.
            byte key = (byte) (keyInt ^ 0x19);
            byte[] decryptedBytes = new byte[len];
            decryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x12);
            for (int i = 1; i < len; i++) {
                // Each step depends on the prior output byte, so the loop cannot be reordered or
                // parallelized.
                decryptedBytes[i] = (byte) (encryptedBytes[i] ^ decryptedBytes[i - 1] ^ key);
            }
            return new String(decryptedBytes, keyString);
        } catch (Exception e) {
            // Errors are logged and turned into an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
