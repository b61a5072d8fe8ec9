/*
 * Supplies the banner pager with item_banner pages. bindData loads each BannerItem's image into a
 * card with Glide, sets the title, and wires the card's click to onBannerClick. That method opens
 * the item's url through an Intent whose action comes from stringDecrypt.
 */
package com.app.xyrjk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.gallery.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.nio.charset.StandardCharsets;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import model.BannerItem;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same layout.
        return R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int size) {
        MaterialCardView card = holder.findViewById(R.id.card);
        AppCompatImageView imageView = holder.findViewById(R.id.image);
        AppCompatTextView title = holder.findViewById(androidx.loader.R.id.title);

        // Picks the request manager of the fragment or activity that hosts the image view
        RequestManager requestManager = Glide.with(imageView);
        // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at its full source
        // size, and the enabled cross-fade blends from whatever the view showed before.
        requestManager.load(data.image).override(Integer.MIN_VALUE, Integer.MIN_VALUE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(imageView);

        title.setText(data.title);
        // The listener captures this page's data, so a click opens the url of the item that was
        // bound last to this card.
        card.setOnClickListener(v -> onBannerClick(data, v));
    }

    private static void onBannerClick(BannerItem banner, View view) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 33));
        intent.setData(Uri.parse(banner.url));
        // If no activity handles the action and url, startActivity throws
        // ActivityNotFoundException, which nothing here catches.
        view.getContext().startActivity(intent);
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String text, int key) {
        try {
            int size = text.length() / 2;
            final var hexDigits = text.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                int high = "".indexOf(hexDigits[pos]) << 4;
                int low = "".indexOf(hexDigits[pos + 1]);
                buffer[i] = (byte) (high | low);
            }
            // For key 33, keyByte is 33 ^ 108 = 77, and the first byte is unmasked with 61.
            byte keyByte = (byte) (key ^ 108);
            byte current = (byte) (buffer[0] ^ 61);
            buffer[0] = current;
            for (int i = 1; i < size; i++) {
                byte cipherByte = buffer[i];
                current = (byte) (current ^ cipherByte ^ keyByte);
                buffer[i] = current;
            }
            // The charset is given as StandardCharsets.UTF_8, so the decoded bytes are always read
            // as UTF-8.
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only after an exception was caught above.
        return "";
    }
}
