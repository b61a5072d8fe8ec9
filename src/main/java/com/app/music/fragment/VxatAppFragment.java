/*
 * Shows a paged list fetched over HTTP in a RecyclerView with pull-to-refresh and load-more. A
 * refresh asks for page 1, parses the text reply into maps held in listmap and installs a new
 * adapter over that list. Load-more asks for the next page, parses it into morelistmap, appends
 * that to listmap and tells the existing adapter which range was inserted. Request URLs and the
 * markers used for parsing come from the hex decoding helpers. pageNumber is shared by both paths,
 * and a failed load-more rolls it back.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.VxatAppAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import com.google.gson.JsonSyntaxException;
import util.CardStyler;
import util.ResponseCallback;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {

    /**
     * Backs the adapter: a refresh clears and refills it, and load-more appends to it, so the
     * adapter always sees the same list instance.
     */
    private final ArrayList<HashMap<String, Object>>
            listmap = new ArrayList<>();
    /**
     * Holds one page of load-more results and is cleared on each success; its size gives the count
     * for the inserted range.
     */
    private final ArrayList<HashMap<String, Object>>
            morelistmap = new ArrayList<>();


    /**
     * Page of the latest request; a refresh resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Inserted into each request URL between two decoded pieces; the no-arg constructor leaves it
     * null, which string concatenation renders as the text "null".
     */
    private final String string;
    public VxatAppFragment() {
        this(null);
    }

    public VxatAppFragment(String string) {
        this.string = string;
    }
    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first lazy load fetches
        // page 1.
        binding.srl.autoRefresh();
    }


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity activity) {
        // The large cache keeps built item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(refreshLayout -> loadRefreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
    }
    private void loadRefreshData(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // Reset before the URL is built so that a refresh always asks for the first page.
        pageNumber = 1;
        HttpRequest2 MusicRequest = new HttpRequest2();
        // The URL is a decoded prefix, then string, then a decoded piece, then the page number;
        // for page 1 it ends in "1".
        MusicRequest.url = stringDecrypt("", 54) + string
                + stringDecrypt("", 54) + pageNumber;
        MusicRequest.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(int code, final Object data) {
                // Stopping the spinner before parsing means it stops even when parsing throws.
                binding.srl.finishRefresh(true);
                try {
                    // Clearing first makes a refresh replace the old rows instead of adding to
                    // them.
                    listmap.clear();
                    // The reply is cut twice with CardStyler.between and then split, giving one
                    // string per record.
                    String[] result = CardStyler.between(CardStyler.between(
                                    (String) data, decryptHexXor(""), decryptHexXor(""))
                            , decryptHexXor(""), "").split(decryptHexXor(""));

                    if (result.length != 0) {
                        for (String a : result) {
                            // Each record becomes a map with four entries; the fourth joins two
                            // extracted pieces with a decoded separator.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decryptHexXor(""), CardStyler.between(a, decryptHexXor("")
                                    ,decryptHexXor("")));
                            map.put(decryptHexXor(""), CardStyler.between(a,decryptHexXor("")
                                    ,decryptHexXor("")));
                            map.put(decryptHexXor(""),CardStyler.between(a,decryptHexXor("")
                                    ,decryptHexXor("")));
                            map.put(decryptHexXor(""), CardStyler.between(a,decryptHexXor("")
                                    ,decryptHexXor(""))+ decryptHexXor("")+ CardStyler.between(a, decryptHexXor("")
                                    ,decryptHexXor("")));
                            listmap.add(map);
                        }
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is made on every refresh, and load-more later reuses it
                        // through getAdapter.
                        BaseAdapter mntAdapter = new VxatAppAdapter(listmap);
                        mntAdapter.setOnItemClickListener(position -> {
                        });
                        binding.rv.setAdapter(mntAdapter);
                    }
                } catch (JsonSyntaxException | NullPointerException |StringIndexOutOfBoundsException e) {
                    // A parse error is logged, and listmap keeps whatever rows were added before
                    // it.
                    e.printStackTrace();
                }
            }

            // Decodes a hex string and undoes the chained XOR
            public static String decryptHexXor(String hexString) {
                try {
                    // Two hex characters make one byte, so an odd last character is ignored.
                    int len = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] buffer = new byte[len];
                    for (int i = 0; i < len; i++) {
                        // The value of each hex digit is its index in the alphabet string.
                        int high = ("").indexOf(hexChars[2 * i]) << 4;
                        int low = ("").indexOf(hexChars[2 * i + 1]);
                        buffer[i] = (byte) (high | low);
                    }
                    byte k = (byte) 75;
                    // The first byte is unmasked with the seed alone; for example, bytes 0x20 and
                    // 0x30 decode to 0x20^0x18=0x38, then 0x38^0x30^0x4B=0x43.
                    byte prev = (byte) (buffer[0] ^ 0x18);
                    buffer[0] = prev;
                    for (int i = 1; i < len; i++) {
                        // Each byte depends on the byte decoded before it, so the bytes must be
                        // decoded in order from the start.
                        prev = (byte) (prev ^ buffer[i] ^ k);
                        buffer[i] = prev;
                    }
                    return new String(buffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as an input shorter than two characters leaving
                    // buffer[0] out of range, is logged, and an empty string is returned.
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                // On failure the old list and adapter stay in place.
                binding.srl.finishRefresh(false);
            }
        });

    }

    private void loadMoreData(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // Incremented before the request so that the URL asks for the following page.
        pageNumber++;
        HttpRequest2 MusicRequest = new HttpRequest2();
        MusicRequest.url = stringDecrypt("", 54) + string +
                stringDecrypt("", 54) + pageNumber;
        MusicRequest.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(int code, final Object data) {
                // Called before parsing so that the footer stops even if parsing throws.
                binding.srl.finishLoadMore(true);
                try {
                    morelistmap.clear();
                    String[] result = CardStyler.between(CardStyler.between(
                                    (String) data, decryptHexXor(""), decryptHexXor(""))
                            , decryptHexXor(""), "").split(decryptHexXor(""));

                    if (result.length != 0) {
                        for (String a : result) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(decryptHexXor(""), CardStyler.between(a, decryptHexXor("")
                                    ,decryptHexXor("")));
                            map.put(decryptHexXor(""), CardStyler.between(a,decryptHexXor("")
                                    ,decryptHexXor("")));
                            map.put(decryptHexXor(""),CardStyler.between(a,decryptHexXor("")
                                    ,decryptHexXor("")));
                            map.put(decryptHexXor(""), CardStyler.between(a,decryptHexXor("")
                                    ,decryptHexXor(""))+ decryptHexXor("")+ CardStyler.between(a, decryptHexXor("")
                                    ,decryptHexXor("")));
                            morelistmap.add(map);
                        }
                        // For example, 20 existing rows plus 10 new ones make 30, so the insert
                        // starts at index 20 with a count of 10.
                        listmap.addAll(morelistmap);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // If no refresh has installed an adapter yet, requireNonNull throws a
                        // NullPointerException, and the catch below handles it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted
                                (listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string and undoes the chained XOR
            public static String decryptHexXor(String hexString) {
                try {
                    int len = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] buffer = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int high = ("").indexOf(hexChars[2 * i]) << 4;
                        int low = ("").indexOf(hexChars[2 * i + 1]);
                        buffer[i] = (byte) (high | low);
                    }
                    byte k = (byte) 107;
                    // Same chained scheme as in the refresh callback, but with a seed of 0x67 and
                    // a chain key of 107.
                    byte prev = (byte) (buffer[0] ^ 0x67);
                    buffer[0] = prev;
                    for (int i = 1; i < len; i++) {
                        prev = (byte) (prev ^ buffer[i] ^ k);
                        buffer[i] = prev;
                    }
                    return new String(buffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                binding.srl.finishLoadMore(false);
                // Rolling back makes the next load-more ask for the same page again.
                pageNumber--;
            }
        });
    }

    /**
     * Decodes using the same hex and chained-XOR scheme, but the chain key comes from the key
     * parameter; key 54 gives 54^0x2e = 24.
     */
    public static String stringDecrypt(String hexString, int key) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] buffer = new byte[len];

            // 1. Convert Hex back to Bytes
            for (int i = 0; i < len; i++) {
                int high = ("").indexOf(hexChars[2 * i]) << 4;
                int low = ("").indexOf(hexChars[2 * i + 1]);
                buffer[i] = (byte) (high | low);
            }

            // 2. Decrypt with Chain Key
            byte k = (byte) (key ^ 0x2e);

            // The seed 0x15 is fixed here, and only the chain key varies with the key parameter.
            byte prev = (byte) (buffer[0] ^ 0x15); // Undo Seed
            buffer[0] = prev;

            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ buffer[i] ^ k);
                buffer[i] = prev;
            }

            // Returns an empty string, after logging, when any step throws.
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
