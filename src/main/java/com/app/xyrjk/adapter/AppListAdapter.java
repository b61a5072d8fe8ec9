/*
 * Binds map-backed rows into ItemAppManagerBinding rows: onBindView sets the name, size and
 * version text, loads the icon with Glide, and either shows a colored status badge or hides it.
 * Every map key and every compared literal is produced by stringDecrypt during each bind, and all
 * rows share one view type.
 */
package com.app.xyrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.gallery.R;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemAppManagerBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> vo) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // The same binding class is returned whatever viewType is.
        return ItemAppManagerBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> vo, int position, int viewType, ArrayList<HashMap<String, Object>> all) {
        ItemAppManagerBinding v = (ItemAppManagerBinding) binding;
        // String.valueOf turns a missing entry into the text "null", and replace then removes each
        // occurrence of a decoded substring.
        v.name.setText(String.valueOf(vo.get(stringDecrypt("", 15))).replace(stringDecrypt("", 15), ""));
        // This value is cast rather than converted, so an entry that is not a CharSequence throws
        // ClassCastException.
        v.size.setText((CharSequence) vo.get(stringDecrypt("", 15)));

        // When this field differs from the decoded value, the version label is set; otherwise the
        // label keeps its earlier text and only the prefixed icon load runs.
        if (!String.valueOf(vo.get(stringDecrypt("", 15))).equals(stringDecrypt("", 15))) {
            v.versionName.setText(String.valueOf(vo.get(stringDecrypt("", 15))));
            // A value containing the decoded marker is loaded as is with a 300 ms cross-fade. Any
            // other value gets a decoded prefix and a 200x200, center-cropped, disk-cached load
            // without animation.
            if (String.valueOf(vo.get(stringDecrypt("", 15))).contains(stringDecrypt("", 15)))
                Glide.with(context).load(String.valueOf(vo.get(stringDecrypt("", 15))))
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                        .into(v.imgIcon);
            else
                Glide.with(context).load(stringDecrypt("", 15) + vo.get(stringDecrypt("", 15))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200))
                        .into(v.imgIcon);
        } else
            Glide.with(context).load(stringDecrypt("", 15) + vo.get(stringDecrypt("", 15))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200))
                    .into(v.imgIcon);

        // This test runs after the icon load above, so a match sends a second Glide request into
        // imgIcon, which replaces the first, and shows the badge in the upgrade color.
        if (String.valueOf(vo.get(stringDecrypt("", 15))).equals(stringDecrypt("", 15)) && !String.valueOf(vo.get(stringDecrypt("", 15))).contains(stringDecrypt("", 15))) {
            Glide.with(context).load(String.valueOf(vo.get(stringDecrypt("", 15)))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(v.imgIcon);
            v.st.setVisibility(View.VISIBLE);
            v.st.setText(stringDecrypt("", 15));
            v.st.postInvalidate();
            v.st.setBackgroundColor(ContextCompat.getColor(context, R.color.upgrade));
        } else if (String.valueOf(vo.get(stringDecrypt("", 15))).contains(stringDecrypt("", 15)) || String.valueOf(vo.get(stringDecrypt("", 15))).contains(stringDecrypt("", 15))) {
            v.st.setVisibility(View.VISIBLE);
            v.st.setText(stringDecrypt("", 15));
            v.st.postInvalidate();
            v.st.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else
            v.st.setVisibility(View.GONE);
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String text, int key) {
        try {
            // Two characters make one byte, so an odd trailing character is dropped. Empty text
            // makes buffer[0] below throw, and null text throws here; both end in the empty
            // result.
            int size = text.length() / 2;
            final var hexDigits = text.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                // Each character's index in the digit alphabet supplies one nibble, with the first
                // character of the pair shifted into the high half.
                int high = "".indexOf(hexDigits[pos]) << 4;
                int low = "".indexOf(hexDigits[pos + 1]);
                buffer[i] = (byte) (high | low);
            }
            // For key 15, keyByte is 15 ^ 79 = 64.
            byte keyByte = (byte) (key ^ 79);
            byte current = (byte) (buffer[0] ^ 50);
            buffer[0] = current;
            for (int i = 1; i < size; i++) {
                byte cipherByte = buffer[i];
                // Each output byte is the previous output XOR the stored byte XOR keyByte, so one
                // bad byte corrupts every later one. For example, [0x50, 0x41] gives 0x50 ^ 50 =
                // 0x62, then 0x62 ^ 0x41 ^ 0x40 = 0x63.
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
