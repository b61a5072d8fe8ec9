/*
 * Renders rows of image entries collected as string-keyed maps: a thumbnail, a name, a fixed
 * content label and a human-readable size. onCreateView names the binding class, and onBindView
 * fills it by reading map values under keys that stringDecrypt computes. The size passes from text
 * to a number and then through CardStyler.formatSize before it is shown.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemImageSniffBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import util.CardStyler;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Using the position as the type gives each row its own type value.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemImageSniffBinding binding = (ItemImageSniffBinding) viewBinding;
        // One RequestManager tied to this adapter's context serves the image request below.
        RequestManager requestManager = Glide.with(this.context);
        // Integer.MIN_VALUE asks Glide for the original size, which centerCrop then fits into the
        // view. The 300 ms cross-fade is enabled and the request runs at IMMEDIATE priority.
        requestManager.load(String.valueOf(item.get(stringDecrypt("", 107)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 107))));
        // The content text is a literal from stringDecrypt rather than a value taken from the
        // row's map.
        binding.content.setText(stringDecrypt("", 107));
        // The stored size text has one substring replaced, is parsed as a double and is rounded to
        // a long; for example "2048.5" becomes 2049 before formatting. If the text is still
        // non-numeric after the replacement, a NumberFormatException escapes onBindView.
        binding.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 107))).replace(stringDecrypt("", 107), stringDecrypt("", 107))))));

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup group, int viewType) {
        // The returned class must match the cast in onBindView, or every bind fails with
        // ClassCastException.
        return ItemImageSniffBinding.class;
    }


    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> data) {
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
            // The loop consumes the input two characters at a time; an odd final character is
            // never read.
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                encryptedBytes[i] = (byte) ((transformation.indexOf(hexChars[pos]) << 4) | transformation.indexOf(hexChars[pos + 1]));
            }
            // Example: keyInt 107 (0x6B) XOR 0x07 gives a chaining key of 0x6C.
            byte key = (byte) (keyInt ^ 0x07);
            byte[] decryptedBytes = new byte[len];
            // The first byte is unmasked with a fixed constant, while later bytes chain from it.
            decryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x27);
            for (int i = 1; i < len; i++) {
                // Because each step reuses the previous output, a single bad byte propagates to
                // the end of the result.
                decryptedBytes[i] = (byte) (encryptedBytes[i] ^ decryptedBytes[i - 1] ^ key);
            }
            return new String(decryptedBytes, keyString);
        } catch (Exception e) {
            // Failures are only logged; the empty return lets binding continue.
            e.printStackTrace();
            return "";
        }
    }
}
