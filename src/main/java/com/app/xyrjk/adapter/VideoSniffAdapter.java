/*
 * Binds rows for video links. Each bind starts a background job that grabs a frame with
 * CardStyler.loadVideoFrame and posts a ThumbnailTask to the UI thread. Meanwhile the name, a
 * fixed decoded label and a formatted size are set at once on the calling thread. The public
 * static setThumbnail gives outside code access to the private showThumbnail, which puts a bitmap
 * into the row's image view.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import task.ThumbnailTask;
import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.CardStyler;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemVideoSniffBinding itemBinding = (ItemVideoSniffBinding) binding;

        // A new cached pool per bind keeps the frame grab off the UI thread. context must be an
        // Activity for the cast inside the job, or the job fails with ClassCastException.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(()->{
            Bitmap thumbnail = CardStyler.loadVideoFrame(String.valueOf(item.get(stringDecrypt("", 43))));
            ThumbnailTask thumbnailTask = new ThumbnailTask(1, itemBinding,thumbnail);
            ((Activity)context).runOnUiThread(thumbnailTask);
        });
        // These texts are set right after the job is submitted, so they show before the thumbnail
        // arrives.
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 43))));
        itemBinding.content.setText(stringDecrypt("", 43));
        // The size field goes through a replace, is parsed as a double and is rounded to a long,
        // so "5120.5" gives 5121. Non-numeric text makes parseDouble throw and ends the bind.
        itemBinding.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 43))).replace(stringDecrypt("", 43), stringDecrypt("", 43))))));
    }

    private static void showThumbnail(ItemVideoSniffBinding binding, Bitmap thumbnail) {
        binding.image.setImageBitmap(thumbnail);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemVideoSniffBinding.class;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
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
            // With key 43 (0x2B) the mask is 0x2B ^ 0x43 = 0x68, and each later byte is chained to
            // its decoded predecessor.
            byte mask = (byte)(key ^ 0x43);
byte prev = (byte)(0x3a ^ data[0]);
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

    // Public access to the private thumbnail helper
    public static void setThumbnail(ItemVideoSniffBinding binding, Bitmap thumbnail) {
        VideoSniffAdapter.showThumbnail(binding, thumbnail);
    }
}
