/*
 * Handles a refresh response for a folder list. It parses the JSON body, takes the list under a
 * decoded key, appends it to the activity's listmap, then installs a new AppListAdapter over
 * listmap on the RecyclerView. Parse errors are only printed, so the adapter is still rebuilt from
 * whatever listmap holds. A request failure only ends the refresh with false.
 */
package com.app.gallery;

import com.app.xyrjk.adapter.AppListAdapter;
import com.app.xyrjk.base.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.ResponseCallback;
import ui.ItemClickListener;

public final class LanzouFolderRefreshCallback extends ResponseCallback {

    public LanzouFolderRefreshCallback(LanzouFolderActivity.PageRequest activity) {
        super(1);
        owner = activity;
    }

    @Override
    public final void onSuccess(int typeId, Object data) {
        String ssResult = (String) data;
        LanzouFolderActivity fileFolderActivity = owner.outer;
        try {
            // Refresh is reported as successful before parsing, and nothing changes that report if
            // parsing later fails.
            fileFolderActivity.binding.srl.finishRefresh(true);
            fileFolderActivity.map = new Gson().fromJson(ssResult, new LanzouInfoMapTypeToken().getType());
            // The keyed value is round-tripped through JSON to get a typed list. A missing key
            // yields null, so addAll throws NullPointerException, which is caught below.
            fileFolderActivity.list = new Gson().fromJson(new Gson().toJson(fileFolderActivity.map.get(decodeString("136c6071"))), new FolderListTypeToken().getType());
            // Items are appended, so listmap keeps any entries it already held.
            fileFolderActivity.listmap.addAll(fileFolderActivity.list);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // This runs after the try, so even a failed parse replaces the adapter with one built over
        // the shared listmap.
        BaseAdapter baseAdapter = new AppListAdapter(fileFolderActivity.listmap);
        // Item clicks go to ItemClickListener with this callback and a fixed index of 0.
        baseAdapter.setOnItemClickListener(new ItemClickListener(this, 0));
        fileFolderActivity.binding.rv.setAdapter(baseAdapter);

    }

    public final LanzouFolderActivity.PageRequest owner;


    @Override
    public final void onFailure() {
        owner.outer.binding.srl.finishRefresh(false);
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
            // The constants here are 0x67 and 125. An empty input throws at index 0 and returns
            // "".
            bytes[0] = (byte) (bytes[0] ^ 0x67);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 125);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
