/*
 * Handles the reply to a song request. It closes the shared CardStyler progress dialog, then
 * builds a bottom sheet player dialog whose title and subtitle come from the map passed at
 * construction. It then points the fragment's shared MediaPlayer at a value from the parsed reply.
 * Preparation completes asynchronously and is reported to PreparedListener; completion goes to
 * CompletionListener with the dialog. The dialog's slider is stored on the fragment as seekBar, so
 * code there can reach it. On failure, only the progress dialog is closed.
 */
package com.app.music.fragment;

import android.view.LayoutInflater;

import com.app.gallery.R;
import com.app.xyrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import dialogs.ClickListener;
import dialogs.ShowListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listeners.CompletionListener;
import listeners.DismissListener;
import listeners.PreparedListener;
import util.CardStyler;
import util.ResponseCallback;

public final class MusicTwoCallback extends ResponseCallback {

    public final MusicTwoFragment.SongClickListener outer;
    /**
     * Raw map for the chosen song; the title and subtitle entries are read from it by decoded
     * keys.
     */
    public final HashMap map;

    public MusicTwoCallback(MusicTwoFragment.SongClickListener outer, HashMap map) {
        super(1);
        this.outer = outer;
        this.map = map;
    }

    @Override
    public void onSuccess(int responseCode, Object response) {
        String responseString = (String) response;

        // Dismissed first, so the progress dialog closes even when parsing below fails.
        CardStyler.dialog.dismiss();

        try {
            HashMap map1 = new Gson().fromJson(responseString, new MapTokenE().getType());
            DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(outer.outer.context));
            BottomSheetDialog dialog = new BottomSheetDialog(outer.outer.context, R.style.BottomSheetDialogTheme);
            dialog.setContentView(binding.getRoot());
            // Listeners are attached before show() so that neither callback can be missed.
            dialog.setOnShowListener(new ShowListener(this, dialog, binding, 1));
            dialog.setOnDismissListener(new DismissListener(this));
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationTheme);
            CardStyler.roundCorners(outer.outer.context, binding.getRoot(), 24, 24, 0, 0);
            binding.title.setText(String.valueOf(map.get(decodeText("23565551"))));
            // The JSON round trip yields a typed string list. If the key is missing, the list is
            // null and the next line throws a NullPointerException, which is caught below after
            // the dialog is already showing.
            ArrayList<String> stringArrayList = new Gson().fromJson(new Gson().toJson(map.get(decodeText("2c4a5f44435e"))), new StringListToken().getType());
            // Arrays.toString brackets the names, so a list holding A and B becomes "[A, B]".
            binding.subTitle.setText(Arrays.toString(stringArrayList.toArray(new String[0])));
            outer.outer.seekBar = binding.seekbar;

            try {
                // reset returns the shared player to the idle state, the only state in which
                // setDataSource is allowed, whatever state the previous song left it in.
                outer.outer.mediaPlayer.reset();
                // String.valueOf turns a missing entry into the text "null" instead of throwing.
                outer.outer.mediaPlayer.setDataSource(String.valueOf(map1.get(decodeText("20415f4353"))));
                // prepareAsync returns at once; the prepared event arrives later through the
                // player's callback.
                outer.outer.mediaPlayer.prepareAsync();
                outer.outer.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
                outer.outer.mediaPlayer.setOnCompletionListener(new CompletionListener(dialog));
            } catch (IOException e) {
                e.printStackTrace();
            }

            binding.button1.setOnClickListener(new ClickListener(4, dialog));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        CardStyler.dialog.dismiss();
    }

    /**
     * Decodes the hex string with the same chained XOR as this package's other decoders, with 0x4D
     * for the first byte and 0x59 as the key. Empty or malformed input ends in the catch and
     * returns an empty string.
     */
    public static String decodeText(String encodedString) {
        try {
            byte[] byteArray = new byte[encodedString.length() / 2];
            char[] charArray = encodedString.toCharArray();
            for (int i = 0; i < byteArray.length; i++) {
                int high = "0123456789abcdef".indexOf(charArray[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) (high | low);
            }
            byte key = (byte) 0x59;
            byte previousValue = (byte) (byteArray[0] ^ 0x4D);
            byteArray[0] = previousValue;
            for (int i = 1; i < byteArray.length; i++) {
                previousValue = (byte) (previousValue ^ byteArray[i] ^ key);
                byteArray[i] = previousValue;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
