/*
 * Binds short-video rows, each described by a HashMap whose keys are decoded with stringDecrypt at
 * every lookup. onBindView sets the name and a formatted size, then runs two independent contains
 * tests. One hides the play card and lets Glide fetch the image. The other shows the play card and
 * hands a ShortVideoUiTask, built from this adapter, the row and its binding, to a new cached
 * thread pool. The static loadThumbnail and setThumbnail give outside code the private frame-grab
 * and bitmap-set helpers, and the grabbed frame reaches the UI thread only through
 * Activity.runOnUiThread.
 */
package com.app.xyrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import task.ShortVideoUiTask;
import task.ThumbnailTask;

import util.CardStyler;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
    * 短视频适配器
    */
public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemShortVideoBinding itemBinding = (ItemShortVideoBinding) binding;
        itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 69))));
        // The field goes through a string replace, is parsed as a double and is rounded to a long
        // before formatting, so "2048.6" becomes 2049. A missing key reads as "null", and that or
        // any non-numeric text makes parseDouble throw NumberFormatException.
        itemBinding.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 69))).replace(stringDecrypt("", 69), stringDecrypt("", 69))))));
        if(String.valueOf(item.get(stringDecrypt("", 69))).contains(stringDecrypt("", 69))){
            itemBinding.content.setText(stringDecrypt("", 69));
            itemBinding.playCard.setVisibility(View.INVISIBLE);
            Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 69))))
                .centerCrop()
                // Integer.MIN_VALUE keeps the original size
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(itemBinding.image);
        }

        // This test is separate from the one above, so when both match it runs second and its text
        // and VISIBLE play card win.
        if(String.valueOf(item.get(stringDecrypt("", 69))).contains(stringDecrypt("", 69))){
            itemBinding.content.setText(stringDecrypt("", 69));
            itemBinding.playCard.setVisibility(View.VISIBLE);
            // Every bind builds its own pool, so the UI task runs off the main thread and
            // onBindView returns at once.
            ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
            
            ShortVideoUiTask shortVideoUiTask= new ShortVideoUiTask(this, item, itemBinding, 1);
            cachedThreadPool.execute(shortVideoUiTask);
        }
    }
    
    private static void showThumbnail(ItemShortVideoBinding binding, Bitmap thumbnail) {
        binding.image.setImageBitmap(thumbnail);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemShortVideoBinding.class;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        return i;
    }

    /**
     * Runs on the calling thread, which the frame grab from CardStyler.loadVideoFrame blocks.
     * context must be an Activity, or the cast throws ClassCastException.
     */
    private void loadThumbnailInBackground(HashMap<String, Object> item, ItemShortVideoBinding itemBinding){
        Bitmap thumbnail = CardStyler.loadVideoFrame(String.valueOf(item.get(stringDecrypt("", 69))));
        ThumbnailTask thumbnailTask = new ThumbnailTask(1, itemBinding,thumbnail);
        ((Activity)context).runOnUiThread(thumbnailTask);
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
            // Each byte after the first is XORed with the byte decoded just before it and with
            // this mask, so one wrong byte spoils the rest. With key 69 the mask is 0x45 ^ 0x28 =
            // 0x6D, and parsed bytes 0x10 0x20 become 0x52 ^ 0x10 = 0x42, then 0x20 ^ 0x42 ^ 0x6D
            // = 0x0F.
            byte mask = (byte)(key ^ 0x28);
byte prev = (byte)(0x52 ^ data[0]);
data[0] = prev;
for (int i = 1; i < len; i++) {
    data[i] = (byte)(data[i] ^ prev ^ mask);
    prev = data[i]; 
}
            return new String(data, "");
        } catch (Exception e) {
            // Any exception, such as reading data[0] when fewer than two input characters yield no
            // bytes, is printed, and callers get an empty string instead of a throw.
            e.printStackTrace();
            return "";
        }
    }

    // Public access to the private thumbnail helpers
    public static void loadThumbnail(ShortVideoAdapter adapter, HashMap map, ItemShortVideoBinding itemBinding) {
        // Lets code outside the class start the frame grab. It runs on whatever thread calls it.
        adapter.loadThumbnailInBackground(map, itemBinding);
    }

    public static void setThumbnail(ItemShortVideoBinding binding, Bitmap thumbnail) {
        showThumbnail(binding, thumbnail);
    }

}
