/*
 * Handles the reply to a song request from MusicOneFragment's click listener. onSuccess parses the
 * JSON into a map and descends two nested entries whose keys come from decode, re-parsing each one
 * into a HashMap through a toJson/fromJson round trip. It hands the innermost map to the
 * fragment's playMusic. onFailure only dismisses the dialog held statically in util.CardStyler.
 * decode works like AppListLoadCallback's but has its own first-byte mask and key.
 */
package com.app.music.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public final class PlayMusicCallback extends util.ResponseCallback {
    public final MusicOneFragment.SongClickListener owner;

    public PlayMusicCallback(MusicOneFragment.SongClickListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int what, Object obj) {
        String json = (String) obj;
        MusicOneFragment.SongClickListener listener = this.owner;
        try {
            HashMap hashMap = new Gson().fromJson(json, new MapTokenL().getType());
            MusicOneFragment musicOneFragment = listener.outer;
            MapTokenM mapTokenM = new MapTokenM();
            HashMap hashMap2 = new Gson().fromJson(new Gson().toJson(hashMap.get(decode("0d607070"))), mapTokenM.getType());
            // If the first key is missing, hashMap2 is null and this get throws a
            // NullPointerException that is caught, so playMusic is skipped; a missing second key
            // instead passes null to playMusic.
            HashMap hashMap3 = new Gson().fromJson(new Gson().toJson(hashMap2.get(decode("1a79646c6b626d6c"))), new MapTypeToken6().getType());
            musicOneFragment.playMusic(hashMap3);
        } catch (NullPointerException | JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        util.CardStyler.dialog.dismiss();
    }

    // Decodes a hex string whose bytes are XOR-chained.
    public static String decode(String v) {
        try {
            byte[] bytes = new byte[v.length() / 2];
            char[] chars = v.toCharArray();
            for (int i = 0; i < v.length() / 2; i++) {
                bytes[i] = ((byte) ((("0123456789abcdef".indexOf(chars[(i * 2)]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1])) & 255));
            }
            byte key = 'e';
            int i2 = 0 + 1;
            // With this mask and key, "6866" decodes to 0x68^0x69 = 0x01, then 0x01^0x66^0x65 =
            // 0x02.
            byte first = (byte) (((byte) bytes[0]) ^ 0x69);
            bytes[0] = first;
            byte prev = (byte) first;
            while (i2 < bytes.length) {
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
