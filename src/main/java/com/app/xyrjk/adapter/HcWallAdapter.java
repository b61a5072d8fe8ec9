/*
 * Shows a grid of images whose sources are stored in hash maps. Each bind reads one map value
 * under a decoded key and loads it with Glide into the item's image view. The image is
 * center-cropped, requested at immediate priority and cross-faded in over 300 ms.
 */
package com.app.xyrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class HcWallAdapter extends BaseAdapter<HashMap<String, Object>> {


    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        ItemImageBinding h = (ItemImageBinding) holder;
        // Cross-fade is enabled explicitly, so the old drawable fades out while the new one fades
        // in rather than being drawn over it.
        Glide.with(context).load(item.get(stringDecrypt("", 122))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(h.image);

    }


    public HcWallAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Uses the same pairwise byte decoding as `DownAdapter.stringDecrypt`, but with different XOR
     * constants. Output from one class will not decode correctly with the other.
     */
    public static String stringDecrypt(String inputs, int key) {
        try {
            byte[] bytes = new byte[inputs.length() / 2];
            char[] charArray = inputs.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int x = "".indexOf(charArray[i * 2]) << 4;
                int y = "".indexOf(charArray[i * 2 + 1]);
                bytes[i] = (byte) (x | y);
            }
            byte k=(byte) (key ^ 0x20);
            bytes[0] = (byte) (bytes[0] ^ 0x5c);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the position itself, so every row gets a distinct type value.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }
}
