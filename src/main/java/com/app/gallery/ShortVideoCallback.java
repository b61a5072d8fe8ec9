/*
 * Passes a string-array parse result and its title to a ResultUiTask on the owning short-video
 * activity's UI thread, using mode 1, and failures are dropped. A static helper decodes lowercase
 * hex through a chained XOR with this class's own constants.
 */
package com.app.gallery;

import util.ResponseCallback;
import ui.ResultUiTask;

public final class ShortVideoCallback extends ResponseCallback {

    public ShortVideoCallback(ShortVideoActivity.ParseRequest activity, String title) {
        super(0);
        owner = activity;
        this.title = title;
    }

    @Override
    public final void onSuccess(int typeId, Object data) {
        String[] array = (String[]) data;
        // The data must be a String[]. The value 1 separates this callback from siblings that post
        // 0 or 2 to the same task.
        owner.outer.runOnUiThread(new ResultUiTask(this, title, array, 1));
    }

    /**
     * Reaches the activity through outer.
     */
    public final ShortVideoActivity.ParseRequest owner;

    public final String title;

    @Override
    public final void onFailure() {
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
            // The constants here are 0x9 and 70. An empty input throws at index 0 and returns "",
            // and an odd trailing character is ignored.
            bytes[0] = (byte) (bytes[0] ^ 0x9);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 70);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
