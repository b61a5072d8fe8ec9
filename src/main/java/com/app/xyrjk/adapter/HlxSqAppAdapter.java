/*
 * Fills a two-line list item from string-keyed maps. The first line shows a map value as text; the
 * second shows another map value, read as a millisecond timestamp and rendered with a date
 * pattern. The binding class comes from onCreateView, and onBindView casts to it. Keys and the
 * pattern are computed at bind time by stringDecrypt.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemMusicOneBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The position becomes the view type, so each row reports a type value of its own.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicOneBinding binding = (ItemMusicOneBinding) viewBinding;
        binding.song.setText(String.valueOf(item.get(stringDecrypt("", 69))));
        // The stored value may be any number written as text. It is parsed as a double and rounded
        // to whole milliseconds, so "1500.6" becomes 1501 ms after the epoch. Text that is not
        // numeric throws NumberFormatException here, and nothing in this method catches it.
        Date date = new Date(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 69))))));

        // A new formatter is built on every bind, using the default locale and time zone, so the
        // same timestamp can print differently on devices set to different zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 69));
        String formattedDate = simpleDateFormat.format(date);
        binding.singer.setText(formattedDate);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup group, int viewType) {
        return ItemMusicOneBinding.class;
    }

    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> data) {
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
            // Hex pairs map through the lookup table into one byte each: the first character is
            // the high nibble and the second the low.
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) ((transformation.indexOf(hexChars[pos]) << 4) | transformation.indexOf(hexChars[pos + 1]));
            }
            // Example: keyInt 69 (0x45) XOR 0x7d gives 0x38 as the chaining key.
            byte key = (byte) (keyInt ^ 0x7d);
            byte[] decryptedBytes = new byte[len];
            decryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x2c);
            for (int i = 1; i < len; i++) {
                // Each output byte feeds the next step, so decoding is strictly sequential.
                decryptedBytes[i] = (byte) (encryptedBytes[i] ^ decryptedBytes[i - 1] ^ key);
            }
            return new String(decryptedBytes, keyString);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
