/*
 * Fills the home screen from static data on FirstActivity: banner entries, homeTools and config
 * values. onInitView sets the header texts, rounds the cards and wires the share and search cards.
 * lazyLoad builds the banner items and the tool grid. A tool tap either opens BrowserActivity or
 * fires an intent on a URI taken from the item. Every map key and intent action comes from
 * stringDecrypt with key 71, and the FirstActivity fields must already be filled before either
 * method runs.
 */
package com.app.music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.gallery.BrowserActivity;
import com.app.gallery.FirstActivity;
import com.app.gallery.SearchAppActivity;
import com.app.xyrjk.adapter.BannerAdapter;
import com.app.xyrjk.adapter.HomeToolsAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import model.BannerItem;
import util.CardStyler;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
    // Decodes an obfuscated string constant
    public static String stringDecrypt(String text, int key) {
        try {
            // Uses the same pair-to-byte and chained-XOR scheme as MusicTwoFragment, but with a
            // different mask constant. Any failure is logged and an empty string is returned.
            byte[] value = new byte[text.length() / 2];
            for (int i = 0; i < value.length; i++) {
                value[i] = (byte) ("".indexOf(text.toCharArray()[i << 1]) << 4 | "".indexOf(text.toCharArray()[(i << 1) + 1]));
            }
            // Every call here passes 71, so all of them share one mask.
            byte m = (byte) ((byte) key ^ 0x3c);
            value[0] = (byte) (value[0] ^ 0x71);
            for (int i = 1; i < value.length; i++) {
                value[i] = (byte) ((value[i - 1] ^ value[i]) ^ m);
            }
            return new String(value, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        try {
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            // Each banner entry map becomes a BannerItem whose image, title and url come from
            // three lookups. String.valueOf turns a missing value into the text "null".
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.image = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 71)));
                bannerItem.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 71)));
                bannerItem.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 71)));
                bannerItems.add(bannerItem);
                binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(bannerItems);
            }
            // Started before the adapter is set so the grid appears with a transition.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            HomeToolsAdapter homeToolsAdapter = new HomeToolsAdapter(FirstActivity.homeTools);
            homeToolsAdapter.setOnItemClickListener((view, map, position) -> onToolItemClick(this, view, map, position));
            binding.rv.setAdapter(homeToolsAdapter);
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 71))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onShareClick(OneFragment fragment, View view) {
        // Builds a share intent whose text is a config value and shows it through a chooser.
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 71));
        intent.putExtra(stringDecrypt("", 71), String.valueOf(FirstActivity.config.get(stringDecrypt("", 71))));
        intent.setType(stringDecrypt("", 71));
        fragment.startActivity(Intent.createChooser(intent, stringDecrypt("", 71)));
    }

    public static void onToolItemClick(OneFragment fragment, View view, HashMap hashMap, int i) {
        // Items whose type field matches a constant open inside the app. All others are treated as
        // an external URI.
        if (String.valueOf(hashMap.get(stringDecrypt("", 71))).equals(stringDecrypt("", 71))) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 71), String.valueOf(hashMap.get(stringDecrypt("", 71))));
            intent.putExtra(stringDecrypt("", 71), String.valueOf(hashMap.get(stringDecrypt("", 71))));
            fragment.startActivity(intent);
            // Returns so that the external-intent path is not taken as well.
            return;
        }
        try {
            // A failure while parsing or launching is logged. startActivity throws when no
            // activity can handle the intent.
            Uri parse = Uri.parse(String.valueOf(hashMap.get(stringDecrypt("", 71))));
            Intent intent2 = new Intent();
            intent2.setAction(stringDecrypt("", 71));
            intent2.setData(parse);
            fragment.startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSearchClick(OneFragment fragment, View view) {
        // Uses the context field inherited from BaseFragment.
        fragment.startActivity(new Intent(fragment.context, SearchAppActivity.class));
    }

    @Override
    public void onInitView(Bundle bundle, FragmentOneBinding binding, FragmentActivity requiredActivity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 71))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 71))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 71))));
        // The two cards get different corner radii through CardStyler.
        CardStyler.roundCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // The icon card triggers sharing and the search card opens SearchAppActivity.
        binding.iconCard.setOnClickListener(view -> onShareClick(this, view));
        binding.searchCard.setOnClickListener(view -> onSearchClick(this, view));
    }
}
