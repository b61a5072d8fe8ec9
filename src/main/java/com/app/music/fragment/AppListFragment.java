/*
 * Fills a list by reading a web page in two steps. A refresh starts when the view is created, on a
 * swipe or from the sx button. It clears the lists, seeds listmap with app_top, fetches the page
 * at str with the default WebView user agent, and cuts eight request values and any folder entries
 * out of the reply with CardStyler.between. It then posts those values to a second URL whose reply
 * goes to AppListLoadCallback. Load more reuses the saved values with pg raised by one and hands
 * the second reply to AppendListCallback. Only a successful refresh assigns lx through up, so load
 * more needs a refresh to have run first.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import http.HttpRequest;
import http.HttpRequest2;
import util.CardStyler;
import util.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {


    HashMap<String, Object> map = new HashMap<>();
    /**
     * Combined list shown to the user: the app_top entries first, then the folder entries of the
     * current page.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Folder entries parsed from the last refreshed page; cleared and rebuilt on every refresh
     * before being appended to listmap.
     */
    ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Entries placed at the head of listmap on each refresh, before anything parsed from the page.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    /**
     * Request values scraped by refreshList and sent again as parameters by appendPage; pg is the
     * page counter that load more raises and lowers.
     */
    String lx, fid, uid, pg, rep, t, k, up;
    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Address of the page that both refresh and load more fetch, and the source of the part that
     * builds the second request URL.
     */
    public String str;
    public int position;
    @Override
    public void lazyLoad() {

    }


    /**
     * The framework creates fragments through this no-argument constructor; it leaves str and
     * app_top null and position 0.
     */
    public AppListFragment() {
        this(null, 0, null);
    }

    public AppListFragment(String str, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.str = str;
        this.position = position;
        this.app_top = app_top;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views attached instead of handing them back to the
        // recycler pool.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Each refresh starts refreshList on a new single-thread executor, so the first
            // request is built off the main thread.
            Executors.newSingleThreadExecutor().execute(() -> loadApps(this, binding));
        });
        // Load more runs appendPage directly on the listener's thread, unlike refresh.
        binding.srl.setOnLoadMoreListener(refreshLayout -> fetchData(this, binding, refreshLayout));

        binding.sx.setOnClickListener(view -> resetAndRefresh(binding, view));
        // Triggers the refresh listener at once with zero delay, so the first page loads as soon
        // as the view exists.
        binding.srl.autoRefresh(0);
    }

    public static void loadApps(AppListFragment fragment, FragmentAppListBinding binding) {

        fragment.refreshList(binding);
    }


    private void refreshList(FragmentAppListBinding binding) {
        // All three lists are emptied before seeding, so a refresh never keeps entries from an
        // earlier page.
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        HttpRequest2 httpRequest = new HttpRequest2();
        String webSettings1 = WebSettings.getDefaultUserAgent(requireContext());
        httpRequest.url = str;
        // The header name comes from stringDecrypt with key 67, and the value is the device's
        // default WebView user agent.
        httpRequest.addHeader(stringDecrypt("", 67), webSettings1);
        httpRequest.build().enqueue(new RefreshListener(this, binding) {
            @Override
            public void onSuccess(int code, Object responseBody) {
                String body = (String)responseBody;
                try {
                    String response = body;
                    requireContext();
                    // The other values are looked up inside this slice of the response. pg, t and
                    // k are searched in the whole response, after a marker built from text found
                    // inside the slice.
                    String section = CardStyler.between(response, decodeHexXor(""), decodeHexXor(""));
                    lx = CardStyler.between(section, decodeHexXor(""), decodeHexXor(""));
                    fid = CardStyler.between(section, decodeHexXor(""), decodeHexXor(""));
                    uid = CardStyler.between(section, decodeHexXor(""), decodeHexXor(""));
                    pg = CardStyler.between(response, CardStyler.between(section, decodeHexXor(""), decodeHexXor("")) + decodeHexXor(""), decodeHexXor(""));
                    rep = CardStyler.between(section, decodeHexXor(""), decodeHexXor(""));
                    t = CardStyler.between(response, CardStyler.between(section, decodeHexXor(""), decodeHexXor("")) + decodeHexXor(""), decodeHexXor(""));
                    k = CardStyler.between(response, CardStyler.between(section, decodeHexXor(""), decodeHexXor("")) + decodeHexXor(""), decodeHexXor(""));
                    up = CardStyler.between(section, decodeHexXor(""), decodeHexXor(""));
                    try {
                        // Folder entries are parsed only when the response contains the marker. A
                        // parse error is caught here, so the second request is still sent with
                        // whatever values were found.
                        if (response.contains(decodeHexXor(""))) {
                            String[] split = CardStyler.between(response, decodeHexXor(""), "").split(decodeHexXor(""));
                            // Each split piece becomes one map with three fields cut from it and a
                            // fourth fixed entry.
                            if (split.length != 0) {
                                for (String entry : split) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    String firstKey = decodeHexXor("");
                                    hashMap.put(firstKey, CardStyler.between(entry, decodeHexXor(""), decodeHexXor("")));
                                    String secondKey = decodeHexXor("");
                                    hashMap.put(secondKey, CardStyler.between(entry, decodeHexXor(""), decodeHexXor("")));
                                    String thirdKey = decodeHexXor("");
                                    hashMap.put(thirdKey, CardStyler.between(entry, decodeHexXor(""), decodeHexXor("")));
                                    hashMap.put(decodeHexXor(""), decodeHexXor(""));
                                    folder.add(hashMap);
                                }
                                listmap.addAll(folder); // 目录
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    HttpRequest httpRequestAd = new HttpRequest();
                    // The second URL is a fixed prefix, the part of str between two markers, and a
                    // fixed suffix; the eight scraped values go along as parameters.
                    httpRequestAd.url = decodeHexXor("") + CardStyler.between(str, decodeHexXor(""), decodeHexXor("")) + decodeHexXor("");
                    httpRequestAd.addHeader(decodeHexXor(""), WebSettings.getDefaultUserAgent(context));
                    httpRequestAd.addParam(decodeHexXor(""), lx);
                    httpRequestAd.addParam(decodeHexXor(""), fid);
                    httpRequestAd.addParam(decodeHexXor(""), uid);
                    httpRequestAd.addParam(decodeHexXor(""), pg);
                    httpRequestAd.addParam(decodeHexXor(""), rep);
                    httpRequestAd.addParam(decodeHexXor(""), t);
                    httpRequestAd.addParam(decodeHexXor(""), k);
                    httpRequestAd.addParam(decodeHexXor(""), up);
                    httpRequestAd.build().enqueue(new AppListLoadCallback(this) );
                } catch (Exception ex) {
                    ex.printStackTrace();
                    binding.srl.finishRefresh(false);
                    binding.layout.setVisibility(View.VISIBLE);
                }

            }

            // Decodes a hex string whose bytes are chained with XOR
            public static String decodeHexXor(String str) {
                try {
                    // Each pair of characters becomes one byte. The first character's position in
                    // the alphabet string gives the high nibble and the second gives the low
                    // nibble. An odd trailing character is dropped.
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
                    }
                    byte mask = (byte) 29;
                    // The first byte is XORed with 0x33. Each later byte is XORed with the
                    // previous decoded byte and with the mask 29 (0x1D). For example, raw bytes
                    // 0x40, 0x10 decode to 0x73, then 0x10^0x73^0x1D = 0x7E. Decoding must run in
                    // order, and one bad byte corrupts every byte after it.
                    byte prev = (byte) (bytes[0] ^ 0x33);
                    bytes[0] = prev;
                    for (int j = 1; j < length; j++) {
                        bytes[j] = (byte) ((bytes[j] ^ prev) ^ mask);
                        prev = bytes[j];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a character missing from the alphabet or an invalid
                    // charset name, yields an empty string instead of failing the caller.
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // The failure callback posts to the UI thread before touching the refresh layout
                // and views.
                context.runOnUiThread(() -> {
                    binding.srl.finishRefresh();
                    binding.layout.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Hiding the retry view and calling autoRefresh runs the refresh listener again, which repeats
     * the whole two-step load.
     */
    private static void hideLayoutAndRefresh(FragmentAppListBinding binding, View view) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }

    public static void resetAndRefresh(FragmentAppListBinding binding, View view) {
        hideLayoutAndRefresh(binding, view);
    }

    public static void fetchData(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        fragment.appendPage(binding, refreshLayout);
    }

    private void appendPage(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // pg is raised before the request, so the second request carries the next page number.
            // For example, "1" becomes "2". If pg is null or not numeric, the
            // NumberFormatException is caught below and load more ends as failed.
            int parseInt = Integer.parseInt(pg);
            pg = String.valueOf(parseInt + 1);

            HttpRequest2 httpRequest = new HttpRequest2();
            String webSettings1 = WebSettings.getDefaultUserAgent(requireContext());
            httpRequest.url = str;
            httpRequest.addHeader(stringDecrypt("",67), webSettings1);
            httpRequest.build().enqueue(new LoadMoreListener(this, binding) {
                @SuppressLint("NewApi")
                @Override
                public void onSuccess(int code, Object responseBody) {
                    String body = (String)responseBody;
                    try {
                        String response = body;
                        requireContext();
                        // The extracted slice is not kept; only the saved values, with the new pg,
                        // are sent.
                        CardStyler.between(response, decodeHexXor(""), decodeHexXor(""));
                        HttpRequest httpRequestAd = new HttpRequest();
                        httpRequestAd.url = decodeHexXor("") + CardStyler.between(str, decodeHexXor(""), decodeHexXor("")) + decodeHexXor("");
                        httpRequestAd.addHeader(decodeHexXor(""), WebSettings.getDefaultUserAgent(context));
                        httpRequestAd.addParam(decodeHexXor(""), lx);
                        httpRequestAd.addParam(decodeHexXor(""), fid);
                        httpRequestAd.addParam(decodeHexXor(""), uid);
                        httpRequestAd.addParam(decodeHexXor(""), pg);
                        httpRequestAd.addParam(decodeHexXor(""), rep);
                        httpRequestAd.addParam(decodeHexXor(""), t);
                        httpRequestAd.addParam(decodeHexXor(""), k);
                        httpRequestAd.addParam(decodeHexXor(""), up);
                        // The reply is appended by AppendListCallback rather than replacing the
                        // list.
                        httpRequestAd.build().enqueue(new AppendListCallback(this) );
                    } catch (Exception e) {
                        // Unlike refresh, a failure here leaves pg at its raised value and only
                        // ends the load more as failed.
                        e.printStackTrace();
                        refreshLayout.finishLoadMore(false);
                    }

                }

                // Decodes a hex string whose bytes are chained with XOR
                public static String decodeHexXor(String str) {
                    try {
                        int length = str.length() / 2;
                        char[] charArray = str.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int pos = i * 2;
                            bytes[i] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
                        }
                        // Same chained decoding as the refresh callback's version, but with mask
                        // 113 (0x71) and first-byte key 0x39.
                        byte mask = (byte) 113;
                        byte prev = (byte) (bytes[0] ^ 0x39);
                        bytes[0] = prev;
                        for (int j = 1; j < length; j++) {
                            bytes[j] = (byte) ((bytes[j] ^ prev) ^ mask);
                            prev = bytes[j];
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

            @Override
            public void onFailure() {
                // Lowers pg back, so the next load more asks for the same page again. For example,
                // "2" becomes "1".
                pg = String.valueOf(Integer.parseInt(pg) - 1);
                refreshLayout.finishLoadMore(false);
            }
            });

        } catch (NumberFormatException e) {
            e.printStackTrace();
            refreshLayout.finishLoadMore(false);
        }
    }
    // Decodes a hex string whose bytes are chained with XOR under the given key
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(charArray[pos + 1]) | ("".indexOf(charArray[pos]) << 4));
            }
            // With key 67 (0x43) the mask is 0x43^0x57 = 0x14. The first byte is XORed with 50,
            // and each later byte with the previous decoded byte and the mask.
            byte mask = (byte) (key ^ 0x57);
            byte prev = (byte) (bytes[0] ^ 50);
            bytes[0] = prev;
            for (int j = 1; j < length; j++) {
                bytes[j] = (byte) ((bytes[j] ^ prev) ^ mask);
                prev = bytes[j];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The folder page request of a refresh; its callbacks reach the fragment and the list's views. */
    public abstract static class RefreshListener extends ResponseCallback {
        /**
         * Lets callbacks reach the fragment's fields, such as pg and the lists, from a static
         * nested class.
         */
        public final AppListFragment outer;
        public final FragmentAppListBinding binding;

        RefreshListener(AppListFragment outer, FragmentAppListBinding binding) {
            // Both listener types pass the same constant 1 to ResponseCallback.
            super(1);
            this.outer = outer;
            this.binding = binding;
        }
    }

    /** The folder page request of a load more. */
    public abstract static class LoadMoreListener extends ResponseCallback {
        public final AppListFragment outer;
        public final FragmentAppListBinding binding;

        LoadMoreListener(AppListFragment outer, FragmentAppListBinding binding) {
            super(1);
            this.outer = outer;
            this.binding = binding;
        }
    }
}
