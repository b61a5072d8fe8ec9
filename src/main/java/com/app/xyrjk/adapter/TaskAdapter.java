/*
 * Binds task rows from hash maps. Glide loads an image from one field, and two more fields fill
 * the name and content views. Keys come from this class's own stringDecrypt copy, whose constants
 * differ from the other adapters'.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 任务列表适配器
 */
public class TaskAdapter extends BaseAdapter<HashMap<String, Object>> {

    public TaskAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemTaskBinding itemBinding = (ItemTaskBinding) binding;
        // No override is set, so Glide sizes the request to the target view. IMMEDIATE priority
        // and a 300 ms cross-fade apply, and the text below is set before the image arrives.
        Glide.with(context)
            .load(String.valueOf(item.get(stringDecrypt("", 88))))
            .centerCrop()
            .priority(Priority.IMMEDIATE)
            .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
            .into(itemBinding.image);
            
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 88))));
        itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 88))));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemTaskBinding.class;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        // Returning the position makes every row's type value distinct.
        return i;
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
            // With key 88 (0x58) the mask is 0x58 ^ 0x34 = 0x6C. Decoding is chained, with each
            // byte XORed with the previous decoded byte and the mask.
            byte mask = (byte)(key ^ 0x34);
byte prev = (byte)(0x6a ^ data[0]);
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
