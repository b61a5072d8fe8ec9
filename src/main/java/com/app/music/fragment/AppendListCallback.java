/*
 * Handles the reply to a load-more request. It parses the JSON, takes the entry under the key from
 * getKeyText as a list of maps, and appends it to the fragment's listmap with a slide-in
 * transition. It then tells the adapter exactly which range was inserted. Parse errors, null
 * results and onFailure all report the load-more as unsuccessful.
 */
package com.app.music.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.ResponseCallback;

public final class AppendListCallback extends ResponseCallback {

    public final AppListFragment.LoadMoreListener outer;

    public AppendListCallback(AppListFragment.LoadMoreListener outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onSuccess(int responseCode, Object response) {
        String responseString = (String) response;
        try {
            // If anything below throws, the catch reports finishLoadMore(false) afterwards.
            outer.binding.srl.finishLoadMore(true);
            outer.outer.map1 = new Gson().fromJson(responseString, new MapTokenC().getType());
            // The JSON round trip turns Gson's untyped entry into the list type of
            // ArrayListMapTypeToken6. A missing key leaves listmap1 null, so addAll throws into
            // the catch.
            outer.outer.listmap1 = new Gson().fromJson(new Gson().toJson(
                    outer.outer.map1.get(getKeyText())
            ), new ArrayListMapTypeToken6().getType());
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.setDuration(400L);
            // Started before the data changes, so the transition captures the old layout and
            // slides the new rows in from the bottom over 400 ms.
            TransitionManager.beginDelayedTransition(outer.binding.rv, slide);
            outer.outer.listmap.addAll(outer.outer.listmap1);
            // The range starts at the old size. With 20 items before and 10 appended, the size
            // becomes 30 and the call is notifyItemRangeInserted(20, 10). A missing adapter makes
            // requireNonNull throw, which the catch handles.
            Objects.requireNonNull(outer.binding.rv.getAdapter()).notifyItemRangeInserted(
                    outer.outer.listmap.size() - outer.outer.listmap1.size(), outer.outer.listmap1.size()
            );
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            outer.binding.srl.finishLoadMore(false);
        }
    }

    /**
     * Uses the same hex-then-chained-XOR decoding as this package's decodeText methods, on a fixed
     * string, with 0x6B for the first byte and 0x13 as the key. Any exception yields an empty
     * string.
     */
    public static String getKeyText() {
        try {
            String encodedString = "1f020e1f";
            byte[] byteArray = new byte[encodedString.length() / 2];
            char[] charArray = encodedString.toCharArray();
            for (int i = 0; i < byteArray.length; i++) {
                int high = "0123456789abcdef".indexOf(charArray[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) (high | low);
            }
            byte key = (byte) 0x13;
            byte previousValue = (byte) (byteArray[0] ^ 0x6B);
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

    @Override
    public void onFailure() {
        outer.binding.srl.finishLoadMore(false);
    }
}
