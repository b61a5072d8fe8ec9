/*
 * Builds a tabbed pager of app lists from the shared FirstActivity.lanzou entries. For each entry,
 * fields read by key are converted through Gson into a string list and a list of maps. These are
 * passed, together with the entry's index, to a new AppList1Fragment, and another field becomes
 * the tab title. Fragments and titles are appended in the same loop, so tab position i labels page
 * i. Separate cards open the download and search screens. Everything is set up in onInitView, and
 * lazyLoad does nothing.
 */
package com.app.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.gallery.DownActivity;
import com.app.gallery.FirstActivity;
import com.app.gallery.SearchAppActivity;
import com.app.xyrjk.adapter.ViewPager2Adapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentTwoBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.CardStyler;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    private ViewPager2Adapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, final FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 88))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 88))));
        CardStyler.roundCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        try {
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // Serialising the untyped value and parsing it back turns it into a typed
                // ArrayList; elements that do not fit the type raise JsonSyntaxException, which
                // the catch below handles.
                ArrayList<String> arrayList = new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 88))), new StringListToken().getType());
                // The same round trip with the map-list token yields the rows as String-keyed
                // maps.
                ArrayList<HashMap<String, Object>> arrayMaps = new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 88))), new HashMapListToken().getType());
                mFragments.add(new AppList1Fragment(arrayList, i, arrayMaps));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 88))));
            }
            mAdapter = new ViewPager2Adapter(context, mFragments);
            binding.viewpager.setAdapter(mAdapter);
            // Keeps every page alive off-screen. When lanzou is empty the limit would be 0, which
            // ViewPager2 rejects with IllegalArgumentException, so the catch runs and the tabs are
            // not attached.
            binding.viewpager.setOffscreenPageLimit(mFragments.size());
            // The mediator asks setTabTitle for each position once tabs and pager are linked.
            new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle).attach();
        } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
            e.printStackTrace();
        }
        binding.iconCard.setOnClickListener(this::buildLogic);
        binding.searchCard.setOnClickListener(this::openSearch);
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        // Relies on titles having one entry per fragment, in the same order as mFragments.
        tab.setText(titles.get(position));
    }

    private void buildLogic(View view) {
        Intent downloadIntent = new Intent(context, DownActivity.class);
        startActivity(downloadIntent);
    }

    private void openSearch(View view) {
        Intent searchIntent = new Intent(context, SearchAppActivity.class);
        startActivity(searchIntent);
    }
    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(
                        chars[(index * 2) + 1]));
            }
            // For key 88, the mask is 0x58 ^ 0x1D = 0x45.
            byte mask = (byte) (key ^ 0x1D);
            // The first byte is XORed with 0x66 before it seeds the chain.
            bytes[0] = (byte) (bytes[0] ^ 0x66);
            for (int index = 1; index < length; index++) {
                // Each byte is XORed with the previously decoded byte and with the mask.
                bytes[index] = (byte)((bytes[index] ^ bytes[index - 1]) ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

    }
}
