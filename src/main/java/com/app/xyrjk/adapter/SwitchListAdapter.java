/*
 * Binds rows of a switchable list. Each row shows two map fields and takes its card and text
 * colors from ThemeColors.resolveColor, with the app's color resources as the last argument.
 * setSelection stores a position and forces a full rebind. Keys are decoded with this class's
 * stringDecrypt.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.gallery.R;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    /**
     * Holds the last position passed to setSelection and starts at 0.
     */
    private int selected = 0;


    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemSwitchListBinding itemBinding = (ItemSwitchListBinding) binding;
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 10))));
        itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 10))));
        // Colors are resolved on every bind, so each rebind after setSelection fetches them again.
        // Both text views use the same arguments and always match.
        itemBinding.getRoot().setCardBackgroundColor(ThemeColors.resolveColor(context, 2130903334, R.color.card_color));
        itemBinding.name.setTextColor(ThemeColors.resolveColor(context, 2130903312, R.color.text_color));
        itemBinding.content.setTextColor(ThemeColors.resolveColor(context, 2130903312, R.color.text_color));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // notifyDataSetChanged rebinds every visible row, not just the old and new selection. The
        // position is not range-checked.
        selected = position;
        notifyDataSetChanged();
    }
    
        //混淆解密
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            // 十六进制字符串转 byte[]
            int len = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low  = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte)(high | low);
            }
            // With key 10 the mask is 0x0A ^ 0x3B = 0x31, and the first byte is XORed with 0x55
            // alone.
            byte mask = (byte)(key ^ 0x3b);
byte prev = (byte)(0x55 ^ data[0]);
data[0] = prev;
for (int i = 1; i < len; i++) {
    data[i] = (byte)(data[i] ^ prev ^ mask);
    prev = data[i]; 
}
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
