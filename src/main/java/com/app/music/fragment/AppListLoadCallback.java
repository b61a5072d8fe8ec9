/*
 * Handles the reply to AppListFragment's refresh request, and the owner listener supplies the
 * binding and fragment that both callbacks use. onFailure posts a UiFailure runnable to the UI
 * thread. onSuccess stops the refresh, shows the RecyclerView and parses the JSON into a map. It
 * then re-parses one entry as a list of maps, appends that list to the fragment's listmap and
 * posts a UiUpdate runnable, with decode supplying the map key.
 */
package com.app.music.fragment;

import android.view.View;

import com.app.xyrjk.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class AppListLoadCallback extends util.ResponseCallback {
    public final AppListFragment.RefreshListener owner;

    public AppListLoadCallback(AppListFragment.RefreshListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
        AppListFragment.RefreshListener listener = this.owner;
        listener.outer.context.runOnUiThread(new listeners.UiFailure(4, listener.binding));
    }

    @Override
    public final void onSuccess(int what, Object obj) {
        String json = (String) obj;
        AppListFragment.RefreshListener listener = this.owner;
        try {
            FragmentAppListBinding fragmentAppListBinding = listener.binding;
            AppListFragment appListFragment = listener.outer;
            // Refresh is finished and the list shown before parsing, so
            // a parse failure still leaves the list visible.
            fragmentAppListBinding.srl.finishRefresh(true);
            fragmentAppListBinding.layout.setVisibility(View.GONE);
            fragmentAppListBinding.rv.setVisibility(View.VISIBLE);
            appListFragment.map = new Gson().fromJson(json, new MapTypeToken8().getType());
            // The toJson/fromJson round trip turns the untyped entry into
            // ArrayList<HashMap<String, Object>>; if the key is absent, toJson(null) gives "null",
            // list becomes null and the addAll below throws a NullPointerException, which is
            // caught.
            appListFragment.list = new Gson().fromJson(new Gson().toJson(appListFragment.map.get(decode("4f636f7e"))), new ArrayListMapTokenC().getType());
            appListFragment.listmap.addAll(appListFragment.list);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // Sits after the try, so UiUpdate is posted even when parsing failed.
        listener.outer.context.runOnUiThread(new listeners.UiUpdate(this, listener.binding));
    }

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decode(String v) {
        try {
            // Two hex digits make one byte and an odd trailing digit is ignored; empty input fails
            // at bytes[0], so the catch returns an empty string.
            byte[] bytes = new byte[v.length() / 2];
            char[] chars = v.toCharArray();
            for (int i = 0; i < v.length() / 2; i++) {
                bytes[i] = ((byte) ((("0123456789abcdef".indexOf(chars[(i * 2)]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1])) & 255));
            }
            byte key = 'r';
            int i2 = 0 + 1;
            byte first = (byte) (((byte) bytes[0]) ^ 0x3b);
            bytes[0] = first;
            byte prev = (byte) first;
            while (i2 < bytes.length) {
                // Each byte is XORed with the previous decoded byte and the key, so "3a71" gives
                // 0x3a^0x3b = 0x01, then 0x01^0x71^0x72 = 0x02.
                byte next = (byte) ((prev ^ bytes[i2]) ^ key);
                bytes[i2] = (byte) next;
                i2++;
                prev = (byte) next;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
