/*
 * Info page: the header texts come from the shared FirstActivity.config map, two cards get rounded
 * corners, and the icon card opens a share chooser. lazyLoad fills the list from
 * FirstActivity.inform. Tapping an entry checks one of its fields. On a match the entry opens in
 * BrowserActivity with two of its values as extras. Otherwise a field is parsed as a URI and
 * handed to an action intent.
 */
package com.app.music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.gallery.BrowserActivity;
import com.app.gallery.FirstActivity;
import com.app.xyrjk.adapter.InformListAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentThreeBinding;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.CardStyler;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    public AgentWeb mAgentWeb;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, final FragmentActivity activity){
        // String.valueOf turns a missing config entry into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 93))));
        CardStyler.roundCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(this::buildLogic);
    }
    /**
     * Builds an intent from an action, a text extra taken from config and a MIME type, then wraps
     * it in a chooser so the user picks the target app.
     */
    private void buildLogic(View view) {
        Intent i = new Intent();
        i.setAction(stringDecrypt("", 93));
        i.putExtra(stringDecrypt("",93), String.valueOf(FirstActivity.config.get(stringDecrypt("",93))));
        i.setType(stringDecrypt("", 93));
        startActivity(Intent.createChooser(i, stringDecrypt("", 93)));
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
            // For key 93, the mask is 0x5D ^ 0x4E = 0x13.
            byte mask = (byte) (key ^ 0x4E);
            // The first byte is XORed with 0x76 before it seeds the chain; the copy in
            // StickerFragment leaves its first byte unchanged.
            bytes[0] = (byte) (bytes[0] ^ 0x76);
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
        // Any exception here, for example from a missing inform list, is logged and the list is
        // left without an adapter.
        try{
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter adapter = new InformListAdapter(FirstActivity.inform);
            adapter.setOnItemClickListener(this::openItem);
            binding.rv.setAdapter(adapter);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void openItem(View itemView, final HashMap item, int position) {
        // Choosing between the two branches depends only on this field matching a fixed value.
        if (String.valueOf(item.get(stringDecrypt("", 93))).equals(stringDecrypt("", 93))){
            Intent intent = new Intent(itemView.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 93), String.valueOf(item.get(stringDecrypt("", 93))));
            intent.putExtra(stringDecrypt("", 93), String.valueOf(item.get(stringDecrypt("", 93))));
            startActivity(intent);
        }
        else{
            // If the field is missing, String.valueOf passes the text "null" to Uri.parse.
            Uri uri = Uri.parse(String.valueOf(item.get(stringDecrypt("", 93))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("",93));
            intent.setData(uri);
            startActivity(intent);
        }
    }
}
