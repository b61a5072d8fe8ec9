/*
 * Handles a load-more response for a folder list. It parses the JSON body, takes the list stored
 * under a decoded key, appends it to the activity's shared listmap and tells the RecyclerView
 * adapter which range was inserted. The refresh layout's load-more state is completed on success,
 * on caught parse or null errors, and on request failure. The key comes from a fixed four-byte hex
 * constant run through the same chained-XOR decoding as the other callbacks.
 */
package com.app.gallery;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.ResponseCallback;

public final class LanzouFolderLoadMoreCallback extends ResponseCallback {

    public LanzouFolderLoadMoreCallback(LanzouFolderActivity.PageRequest activity) {
        super(1);
        owner = activity;
    }

    @Override
    public final void onSuccess(int typeId, Object data) {
        String ssResult = (String) data;
        LanzouFolderActivity fileFolderActivity = owner.outer;
        try {
            // Load-more is reported as successful before parsing begins, and the catch blocks
            // below then report false.
            fileFolderActivity.binding.srl.finishLoadMore(true);
            fileFolderActivity.map1 = new Gson().fromJson(ssResult, new LanzouFolderMapTypeToken().getType());
            // The keyed value is re-serialized and parsed again to get a typed list. A missing key
            // gives null, so addAll throws NullPointerException, which is caught below.
            fileFolderActivity.listmap1 = new Gson().fromJson(new Gson().toJson(fileFolderActivity.map1.get(decodeKey())), new LanzouFolderListTypeToken().getType());
            TransitionManager.beginDelayedTransition(fileFolderActivity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            fileFolderActivity.listmap.addAll(fileFolderActivity.listmap1);
            // The range starts at the size before the append. With 20 old items and 10 new ones,
            // the size is 30, so 30 - 10 = 20, with a count of 10. A missing adapter makes
            // requireNonNull throw, which is also caught.
            Objects.requireNonNull(fileFolderActivity.binding.rv.getAdapter()).notifyItemRangeInserted(fileFolderActivity.listmap.size() - fileFolderActivity.listmap1.size(), fileFolderActivity.listmap1.size());

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            fileFolderActivity.binding.srl.finishLoadMore(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
            fileFolderActivity.binding.srl.finishLoadMore(false);
        }

    }

    /**
     * Reaches the activity through outer for its binding and list fields.
     */
    public final LanzouFolderActivity.PageRequest owner;


    @Override
    public final void onFailure() {
        // Only the load-more indicator is reset, and listmap and the adapter are left untouched.
        owner.outer.binding.srl.finishLoadMore(false);
    }

    // Hex-decodes the key, then undoes a chained XOR.
    public static String decodeKey() {
        try {
            char[] hexString = "24454958".toCharArray();
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexString[i * 2])) << 4) | (("0123456789abcdef".indexOf(hexString[i * 2 + 1]))));
            }
            // Uses the same scheme as the decoders with constants 0x50 and 84. Since the input is
            // fixed, every call returns the same key.
            bytes[0] = (byte) (bytes[0] ^ 0x50);
            for (int i = 1; i < 4; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 84);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
