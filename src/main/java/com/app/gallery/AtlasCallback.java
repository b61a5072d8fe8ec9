/*
 * Receives a parse result as a string array and hands it, with its title, to a ResultUiTask run on
 * the owning activity's UI thread, while failures are ignored. A static helper turns lowercase hex
 * text into a string by undoing a chained XOR.
 */
package com.app.gallery;

import util.ResponseCallback;
import ui.ResultUiTask;

public final class AtlasCallback extends ResponseCallback {

    public final AtlasActivity.ParseRequest owner;
    public final String title;

    public AtlasCallback(AtlasActivity.ParseRequest activity, String title) {
        super(0);
        owner = activity;
        this.title = title;
    }

    @Override
    public final void onSuccess(int typeId, Object data) {
        String[] array = (String[]) data;
        // The data must be a String[]. The final 2 is what sets this callback apart from its
        // siblings, which post 0 or 1 to the same task.
        owner.outer.runOnUiThread(new ResultUiTask(this, title, array, 2));
    }

    @Override
    public final void onFailure() {
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decodeString(String encoded) {
        try {
            // Each pair of hex digits yields one byte, so an odd trailing character is dropped. An
            // empty input makes bytes[0] throw below, and the catch then returns "".
            int len = encoded.length() / 2;
            char[] hexString = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Only lowercase digits are found. For example, the pair "a3" gives (10 << 4) | 3
                // = 163.
                int index_high = "0123456789abcdef".indexOf(hexString[i * 2]) << 4;
                int index_low = "0123456789abcdef".indexOf(hexString[i * 2 + 1]);
                bytes[i] = (byte) (index_high | index_low);
            }
            bytes[0] = (byte) (bytes[0] ^ 0x1f);
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the already-decoded byte before it, so the loop must run
                // upward from index 1.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 107);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
