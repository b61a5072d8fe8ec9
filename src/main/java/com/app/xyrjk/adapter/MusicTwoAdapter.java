/*
 * Shows a music item from a string-keyed map: a name, a bracketed list of strings and a cover
 * image. The list value is round-tripped through Gson so that whatever collection object the map
 * holds becomes an ArrayList of String before display. onCreateView names the binding class, and
 * onBindView casts to it; keys come from stringDecrypt at bind time.
 */
package com.app.xyrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Returning the position gives each row a distinct view type.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) viewBinding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 51))));

        Gson gson = new Gson();
        // Serializing the stored value to JSON and parsing it back as ArrayList<String> normalizes
        // the list's element types. The stored value must therefore serialize to a JSON array
        // whose elements can become strings.
        ArrayList<String> contentArrayList = gson.fromJson(
                new Gson().toJson(item.get(stringDecrypt("", 51))),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        // Arrays.toString wraps the items in brackets and separates them with ", ", so ["a","b"]
        // is shown as "[a, b]".
        binding.content.setText(Arrays.toString(contentArrayList.toArray(new String[0])));

        // Integer.MIN_VALUE is Glide's original-size value, and centerCrop then fits the result
        // into the view. The image fades in over 300 ms at IMMEDIATE priority.
        Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 51)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup group, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    /**
     * The list is passed to BaseAdapter unchanged.
     */
    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> data) {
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
            // Each iteration turns one pair of characters into a byte through their positions in
            // the lookup table, high nibble first.
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) ((transformation.indexOf(hexChars[pos]) << 4) | transformation.indexOf(hexChars[pos + 1]));
            }
            // Example: keyInt 51 (0x33) XOR 0x3b gives a key of 0x08.
            byte key = (byte) (keyInt ^ 0x3b);
            byte[] decryptedBytes = new byte[len];
            // Byte 0 has no predecessor to chain from, so it uses a fixed mask.
            decryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x0f);
            for (int i = 1; i < len; i++) {
                // Every later byte mixes in the previous result, so decoding must go front to
                // back.
                decryptedBytes[i] = (byte) (encryptedBytes[i] ^ decryptedBytes[i - 1] ^ key);
            }
            return new String(decryptedBytes, keyString);
        } catch (Exception e) {
            // Failures print a trace and yield an empty string rather than an exception.
            e.printStackTrace();
            return "";
        }
    }
}
