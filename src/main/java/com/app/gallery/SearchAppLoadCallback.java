/*
 * Handles a search response. It logs, closes the shared progress dialog, parses the JSON body and
 * replaces the activity's listmap with the list found under a decoded key. A new AppListAdapter is
 * built over that list, and the views switch between the list and the empty state depending on
 * whether any item came back. On request failure it only logs and closes the dialog.
 */
package com.app.gallery;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.AppListAdapter;
import com.app.xyrjk.base.BaseAdapter;

import com.google.gson.Gson;
import util.CardStyler;
import util.ResponseCallback;
import ui.ItemClickListener;

public final class SearchAppLoadCallback extends ResponseCallback {

    public SearchAppLoadCallback(SearchAppActivity.SearchRequest activity) {
        super(1);
        owner = activity;
    }

    @Override
    public final void onSuccess(int typeId, Object data) {
        String ssResult = (String) data;
        // The log tag and message are produced at run time by decodeString below.
        Log.e(decodeString("5343766d7f7e73"), decodeString("f3057f082065371d6b061c66"));
        // The dialog is dismissed before parsing, so it closes even if the body cannot be parsed.
        CardStyler.dialog.dismiss();
        SearchAppActivity searchAppActivity = owner.outer;
        searchAppActivity.map = new Gson().fromJson(ssResult, new SearchMapTypeToken().getType());
        // Unlike the folder callbacks, listmap is replaced rather than appended to, and parse
        // exceptions are not caught in this method.
        searchAppActivity.listmap = new Gson().fromJson(new Gson().toJson(searchAppActivity.map.get(decodeString("7c6e627b"))), new SearchAppListTypeToken().getType());
        TransitionManager.beginDelayedTransition(searchAppActivity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
        BaseAdapter appListAdapter = new AppListAdapter(searchAppActivity.listmap);
        // A result of size 0 hides the refresh layout and shows kong and netinfo, while any item
        // reverses all three.
        if (appListAdapter.getDataSize() < 1) {
            searchAppActivity.binding.srl.setVisibility(View.GONE);
            searchAppActivity.binding.kong.setVisibility(View.VISIBLE);
            searchAppActivity.binding.netinfo.setVisibility(View.VISIBLE);
        } else {
            searchAppActivity.binding.kong.setVisibility(View.GONE);
            searchAppActivity.binding.netinfo.setVisibility(View.GONE);
            searchAppActivity.binding.srl.setVisibility(View.VISIBLE);
        }
        // The listener receives the request's position rather than a fixed index.
        appListAdapter.setOnItemClickListener(new ItemClickListener(this, owner.position));
        searchAppActivity.binding.rv.setAdapter(appListAdapter);

    }

    public final SearchAppActivity.SearchRequest owner;

    @Override
    public final void onFailure() {
        Log.e(decodeString("5343766d7f7e73"), decodeString("f3057f0820653432662a2f62"));
        // The list and empty-state views keep whatever visibility they had before.
        CardStyler.dialog.dismiss();
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decodeString(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] hexString = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index_high = "0123456789abcdef".indexOf(hexString[i * 2]) << 4;
                int index_low = "0123456789abcdef".indexOf(hexString[i * 2 + 1]);
                bytes[i] = (byte) (index_high | index_low);
            }
            // The constants here are 0x15 and 115, and each byte depends on the one decoded before
            // it.
            bytes[0] = (byte) (bytes[0] ^ 0x15);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 115);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
