/*
 * Handles the reply to a refresh request for a list. On success it ends the refresh animation,
 * hides the placeholder layout, shows the RecyclerView, parses the JSON reply and appends one
 * entry of it, read as a list of maps, to the listmap of the fragment reached through outer.outer.
 * It then posts UiUpdate to the UI thread whether or not parsing worked. On failure it posts
 * UiFailure instead. decodeText produces the key under which the list is read.
 */
package com.app.music.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listeners.UiFailure;
import listeners.UiUpdate;
import util.ResponseCallback;

public final class AppListCallback extends ResponseCallback {

    public final AppList1Fragment.RefreshListener outer;

    public AppListCallback(AppList1Fragment.RefreshListener outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onSuccess(int responseCode, Object response) {
        String responseString = (String) response;
        try {
            outer.outer.binding.srl.finishRefresh(true);
            outer.outer.binding.layout.setVisibility(View.GONE);
            outer.outer.binding.rv.setVisibility(View.VISIBLE);

            // Gson leaves nested values of a generic map untyped. So the next statement serializes
            // the chosen entry again and parses it with ListMapTypeToken's type. If the key is
            // missing, the list comes back null and addAll throws a NullPointerException, which
            // the catch absorbs, leaving listmap unchanged.
            outer.outer.map = new Gson().fromJson(responseString, new MapTypeToken3().getType());
            outer.outer.list = new Gson().fromJson(new Gson().toJson(
                    outer.outer.map.get(decodeText("404d4150"))
            ), new ListMapTypeToken().getType());
            outer.outer.listmap.addAll(outer.outer.list);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

        // Runs even when parsing failed, so the UI update follows every successful reply.
        outer.outer.context.runOnUiThread(new UiUpdate(this, outer.binding));
    }

    @Override
    public void onFailure() {
        outer.outer.context.runOnUiThread(new UiFailure(0, this));
    }

    /**
     * Reads the input as pairs of lowercase hex digits and drops an odd trailing character. It
     * then reverses a chained XOR: the first byte is XORed with 0x34, and each later byte with the
     * previous result and with 0x5C. Empty input fails at byteArray[0] and, like any other
     * exception here, yields an empty string.
     */
    public static String decodeText(String encodedString) {
        try {
            byte[] byteArray = new byte[encodedString.length() / 2];
            char[] charArray = encodedString.toCharArray();
            for (int i = 0; i < byteArray.length; i++) {
                // For the pair "ab", high = 10 << 4 = 160 and low = 11, giving 171, which is
                // stored as the byte -85.
                int high = "0123456789abcdef".indexOf(charArray[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) (high | low);
            }
            byte key = (byte) 0x5C;
            byte previousValue = (byte) (byteArray[0] ^ 0x34);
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
