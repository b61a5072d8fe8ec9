/*
 * Shows a pull-to-refresh list built from scraped pages. A refresh loads the page at the source
 * URL in str selected by strposition, pulls a set of request fields and folder entries out of the
 * text with CardStyler.between, then posts those fields to a second endpoint whose callback
 * handles the list rows. Each refresh resets listmap to the app_top entries followed by the parsed
 * folder entries. Load more raises pageNumber, fetches the same page again and repeats the post
 * with the kept fields, lowering pageNumber again if that fetch fails. A failed refresh moves
 * strposition to the next source, and a dialog lets the user pick a source by index and reload.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.gallery.R;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentAppListBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.HttpRequest;
import http.HttpRequest2;
import util.CardStyler;
import util.ResponseCallback;
import listeners.UiFailure;

/**
 * Fields scraped during a refresh are reused by later load-more posts. Of these, only pageNumber
 * changes between refreshes.
 */
public class AppList1Fragment extends BaseFragment<FragmentAppListBinding> {

    /**
     * Like key, token, uid, folderId, listType, pageNumber and reply, this is filled by a refresh
     * and sent as a form parameter by both the refresh and the load-more post. It stays null until
     * a refresh gets that far.
     */
    private String upload;

    private String key;

    private String token;

    /**
     * Index into str of the source in use. A failed refresh advances it with wrap-around, and the
     * picker dialog sets it directly.
     */
    public int strposition = 0;

    /**
     * Refresh, load more and the picker all index this with strposition, so it must hold at least
     * one URL before the first refresh.
     */
    public ArrayList<String> str;

    private String uid;

    private String folderId;

    private String listType;

    /**
     * Kept as text. Load more parses it and adds one before requesting, so "3" becomes "4", and it
     * returns to "3" if that request fails. A null or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    private String pageNumber;

    private String reply;

    HashMap<String, Object> map = new HashMap<>();

    /**
     * Each refresh clears this list and refills it: first the app_top entries, then the folder
     * entries parsed from the page.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Rebuilt from the current page on every refresh.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();

    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    /**
     * Copied to the head of listmap on every refresh.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();

    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    public int position;
    /**
     * Android re-creates fragments through a public no-argument constructor. This one passes null
     * sources, position 0 and null top entries.
     */
    public AppList1Fragment() {
        this(null, 0, null);
    }

    /**
     * Stores both lists by reference. strposition still starts at 0, so the first refresh uses the
     * first URL.
     */
    public AppList1Fragment(ArrayList<String> str, int position, ArrayList<HashMap<String, Object>> app_top){
        this.str = str;
        this.position = position;
        this.app_top = app_top;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle arguments, FragmentAppListBinding viewBinding, FragmentActivity mFragmentActivity) {
        // Keeps up to 9999 off-screen item views cached rather than handing them back for reuse.
        viewBinding.rv.setItemViewCacheSize(9999);
        viewBinding.srl.setOnRefreshListener(this::onRefresh);
        viewBinding.srl.setOnLoadMoreListener((refreshLayout) -> {
            onLoadMore(viewBinding, refreshLayout);
        });
        // Starts a refresh at once, which calls onRefresh and loads the source at strposition.
        viewBinding.srl.autoRefresh();
        viewBinding.sx.setOnClickListener(this::onViewClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        makeHttpRequest(str.get(strposition));
    }
    /**
     * Each call creates a new single-thread executor that runs onResponse away from the calling
     * thread.
     */
    public void makeHttpRequest(String urls) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new RequestTask(this, urls, 0));
    }
    private static class RequestTask implements Runnable {
        private final String urls;
        private final AppList1Fragment activity;

        RequestTask(
                AppList1Fragment activity, String urls, int count) {
            this.urls = urls;
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.onResponse(urls);
        }
    }

    private void onResponse(String urlss) {
        // The lists are cleared before the fetch, so rows from the previous source or page do not
        // carry over.
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        HttpRequest2 client = new HttpRequest2();
    client.url = urlss;
        // The header value is the platform's default WebView user agent, so the request looks like
        // it came from the WebView.
        client.addHeader(stringDecrypt("",
                107),
            WebSettings.getDefaultUserAgent(this.requireContext())
        );
    // The anonymous subclass runs inside this fragment instance, so its assignments to listType,
    // token and the other fields update this fragment's fields.
    client.build().enqueue(new RefreshListener(this, binding) {

                                 // Each pair of characters becomes one byte: the first character's
                                 // index in the alphabet gives the high four bits and the second
                                 // gives the low four. The first byte is XORed with 0x27. Each
                                 // later byte becomes the previous result XOR its own value XOR
                                 // 105. For bytes 0x10, 0x30 this gives 0x37, then 0x37^0x30^0x69
                                 // = 0x6E.
                                 public static String decodeText(String encoded) {
                                     try {
                                         int length = encoded.length() / 2;
                                         char[] chars = encoded.toCharArray();
                                         byte[] bytes = new byte[length];
                                         for (int i = 0; i < length; i++) {
                                             int index = i * 2;
                                             int high = ("").indexOf(chars[index]) << 4;
                                             int value = high | ("").indexOf(chars[index + 1]);
                                             bytes[i] = (byte) value;
                                         }
                                         int mask = 105;
                                         byte current = bytes[0];
                                         current = (byte) (current ^ 0x27);
                                         bytes[0] = current;
                                         for (int i = 1; i < length; i++) {
                                             byte next = bytes[i];
                                             current = (byte) (current ^ next ^ mask);
                                             bytes[i] = current;
                                         }

                                         return new String(bytes, "");
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                         return "";
                                     }
                                 }
        @Override
        public final void onSuccess(int statusCode, Object responseInfo) {
            String response = (String) responseInfo;
            try {
                // requireContext throws IllegalStateException once the fragment is detached. The
                // outer catch then marks the refresh failed instead of writing to views that are
                // gone.
                requireContext();
                // strf is the slice of the page between two markers. Most fields are read from
                // inside it.
                String strf = CardStyler.between(response, decodeText(""), decodeText(""));
                requireContext();
                listType = CardStyler.between(strf, decodeText(""), decodeText(""));

                requireContext();
                folderId = CardStyler.between(strf, decodeText(""), decodeText(""));

                requireContext();
                uid = CardStyler.between(strf, decodeText(""), decodeText(""));

                requireContext();
                requireContext();
                // A name is read from strf, a suffix is added, and the value after that text is
                // searched for in the whole response. Token and key below are found the same way.
                pageNumber = CardStyler.between(response, CardStyler.between(strf, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));

                requireContext();
                reply = CardStyler.between(strf, decodeText(""), decodeText(""));

                requireContext();
                requireContext();
                token = CardStyler.between(response, CardStyler.between(strf, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));

                requireContext();
                requireContext();
                key = CardStyler.between(response, CardStyler.between(strf, decodeText(""), decodeText("")) + decodeText(""), decodeText(""));

                requireContext();
                upload = CardStyler.between(strf, decodeText(""), decodeText(""));
                // Folder parsing has its own catch, so a malformed folder section leaves folder
                // partly filled but still lets the list post go ahead.
                try {
                    if (response.contains(decodeText(""))) {
                        // split with limit 0 drops trailing empty pieces, so a closing separator
                        // adds no blank entry.
                        String[] strarr = CardStyler.between(response, decodeText(""), "").split(decodeText(""), 0);
                        if (strarr.length != 0) {
                            for (String s : strarr) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(decodeText(""), CardStyler.between(s, decodeText(""), decodeText("")));
                                map.put(decodeText(""), CardStyler.between(s, decodeText(""), decodeText("")));
                                map.put(decodeText(""), CardStyler.between(s, decodeText(""), decodeText("")));
                                // The fourth key gets a fixed value rather than one from the page.
                                map.put(decodeText(""), decodeText(""));
                                folder.add(map);
                            }

                            // Folder entries go after the app_top entries that were already in
                            // listmap.
                            listmap.addAll(folder);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HttpRequest client = new HttpRequest();
                // The endpoint is built from a prefix, a piece cut out of the source URL, and a
                // suffix. Load more builds it the same way, so both post to the same place.
                client.url = decodeText("") + CardStyler.between(urlss, decodeText(""), decodeText("")) + (decodeText(""));

                client.addHeader(decodeText(""),
                        WebSettings.getDefaultUserAgent(context)
                );
                // These eight parameters go in the same order as in load more.
                client.addParam(decodeText(""), listType);
                client.addParam(decodeText(""), folderId);
                client.addParam(decodeText(""), uid);
                client.addParam(decodeText(""), pageNumber);
                client.addParam(decodeText(""), reply);
                client.addParam(decodeText(""), token);
                client.addParam(decodeText(""), key);
                client.addParam(decodeText(""), upload);

                client.build().enqueue(new AppListCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                // On any parse or request-setup error, the refresh is ended as failed,
                // binding.layout is shown and the list is hidden.
                binding.srl.finishRefresh(false);
                binding.layout.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.INVISIBLE);
                // Moves to the next source for the next refresh. With three URLs, index 2 becomes
                // 3 and wraps to 0.
                strposition++;
                if (strposition >= str.size()) {
                    strposition = 0;
                }
            }
        }

        @Override
        public final void onFailure() {
            // The failure handling is posted to the activity's UI thread because this callback may
            // arrive on another thread.
            AppList1Fragment.this.context.runOnUiThread(new UiFailure(1, this));
        }
    });
    }


        /**
         * Raises pageNumber first, then repeats the two-step fetch with the fields kept from the
         * last refresh.
         */
        private void onLoadMore(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            pageNumber = String.valueOf(Integer.parseInt(pageNumber) + 1);
            HttpRequest2 client = new HttpRequest2();
            // Uses the same source page as the last refresh.
            client.url = str.get(strposition);

            client.addHeader(
                stringDecrypt("",
                    107),
                WebSettings.getDefaultUserAgent(requireContext())
            );
            client.build().enqueue(new LoadMoreListener(this, binding) {

                                        // Same scheme as the refresh callback's decoder, but with
                                        // 0x69 applied to the first byte and 76 as the chain mask.
                                        public static String decodeText(String encoded) {
                                            try {
                                                int length = encoded.length() / 2;
                                                char[] chars = encoded.toCharArray();
                                                byte[] bytes = new byte[length];
                                                for (int i = 0; i < length; i++) {
                                                    int index = i * 2;
                                                    int high = ("").indexOf(chars[index]) << 4;
                                                    int value = high | ("").indexOf(chars[index + 1]);
                                                    bytes[i] = (byte) value;
                                                }
                                                int mask = 76;
                                                byte current = bytes[0];
                                                current = (byte) (current ^ 0x69);
                                                bytes[0] = current;
                                                for (int i = 1; i < length; i++) {
                                                    byte next = bytes[i];
                                                    current = (byte) (current ^ next ^ mask);
                                                    bytes[i] = current;
                                                }

                                                return new String(bytes, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return "";
                                            }
                                        }
        @Override
        @SuppressLint("NewApi")
        public final void onSuccess(int statusCode, Object responseInfo) {
            String response = (String) responseInfo;
            try {
                requireContext();
                CardStyler.between(response, decodeText(""), decodeText(""));

                HttpRequest client = new HttpRequest();
                client.url = decodeText("") + CardStyler.between(str.get(strposition), decodeText(""), decodeText("")) + (decodeText(""));

                // Same user-agent header as the first request.
                client.addHeader(decodeText(""), WebSettings.getDefaultUserAgent(context));
                client.addParam(decodeText(""), listType);
                client.addParam(decodeText(""), folderId);
                client.addParam(decodeText(""), uid);
                // pageNumber already holds the raised value here.
                client.addParam(decodeText(""), pageNumber);
                client.addParam(decodeText(""), reply);
                client.addParam(decodeText(""), token);
                client.addParam(decodeText(""), key);
                client.addParam(decodeText(""), upload);
                client.build().enqueue(new AppList1LoadCallback(this));


            } catch (Exception e) {
                e.printStackTrace();
                // A setup error ends the load-more animation as failed. pageNumber stays raised in
                // this path.
                refreshLayout.finishLoadMore(false);
            }
        }

        @Override
        public final void onFailure() {
            // Undoes the raise made before the request, so the next attempt asks for the same page
            // again.
            pageNumber = String.valueOf(Integer.parseInt(pageNumber) - 1);
            refreshLayout.finishLoadMore(false);
        }
    });
        } catch (NumberFormatException e) {
            // Reached when pageNumber cannot be parsed. No request is sent, and the load-more
            // animation ends as failed.
            e.printStackTrace();
            refreshLayout.finishLoadMore(false);
        }
    }

    private void onViewClick(View v) {

        showPositionDialog(strposition);
    }
    private void showPositionDialog(int currentIndex) {

        // Labels are a prefix plus the one-based index, so three sources show as 1, 2 and 3.
        String[] positions = new String[str.size()];
        String[] positions1 = new String[str.size()];
        for (int i = 0, size = str.size(); i < size; i++) {
            positions[i] = stringDecrypt("", 107) + (i + 1);
            positions1[i] = str.get(i);
        }

        // The choice list has no listener, so tapping only marks a row. The positive button reads
        // that mark. Back and outside taps cannot dismiss the dialog.
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 107), (d, w) -> onPositiveClick(d, w))
                .setNegativeButton(stringDecrypt("", 107), AppList1Fragment::onNegativeClick)
                .setSingleChoiceItems(positions, currentIndex, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("", 107));
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        //调整窗口属性
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Integer division first, so a 1085-pixel-wide screen gives 108 * 9 = 972 pixels.
        lp.width = ((int) (d.widthPixels / 10) * 9);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.AnimationFade);
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // getCheckedItemPosition returns -1 when no row is checked. In that case nothing changes.
        int position = alertDialog.getListView().getCheckedItemPosition();
        if (position != -1) {
            // Hides binding.layout, which a failed refresh had shown, before loading the chosen
            // source.
            binding.layout.setVisibility(View.GONE);
            binding.srl.autoRefresh();
            strposition = position;
            binding.srl.autoRefresh(0);
        }
    }
    /**
     * Uses the same pair-to-byte decoding as the callbacks' decoders. The first byte is XORed with
     * 0x59, and the chain mask is seed ^ 'c'. For seed 107 that is 107 ^ 99 = 8, so bytes 0x10,
     * 0x30 become 0x49, then 0x49^0x30^0x08 = 0x71.
     */
    public static String stringDecrypt(String encoded, int seed) {

        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = ("").indexOf(chars[index]) << 4;
                int value = high | ("").indexOf(chars[index + 1]);
                bytes[i] = (byte) value;
            }
            int mask = seed ^ 'c';
            byte current = bytes[0];
            current = (byte) (current ^ 0x59);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                byte next = bytes[i];
                current = (byte) (current ^ next ^ mask);
                bytes[i] = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Closes the picker without touching strposition.
     */
    private static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** The folder page request of a refresh; its callbacks reach the fragment and the list's views. */
    public abstract static class RefreshListener extends ResponseCallback {
        public final AppList1Fragment outer;
        public final FragmentAppListBinding binding;

        RefreshListener(AppList1Fragment outer, FragmentAppListBinding binding) {
            super(1);
            this.outer = outer;
            this.binding = binding;
        }
    }

    /** The folder page request of a load more. */
    public abstract static class LoadMoreListener extends ResponseCallback {
        public final AppList1Fragment outer;
        public final FragmentAppListBinding binding;

        LoadMoreListener(AppList1Fragment outer, FragmentAppListBinding binding) {
            super(1);
            this.outer = outer;
            this.binding = binding;
        }
    }
}
