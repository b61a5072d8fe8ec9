/*
 * Shows a paged, two-column staggered grid of stickers for one category. A pull-to-refresh resets
 * the offset to zero, fetches the first page, parses the JSON array into a list of maps and builds
 * a fresh adapter over it. A load-more advances the offset by 100, fetches the next page, appends
 * it to the same list and reports only the inserted range to the adapter. Load-more therefore
 * depends on a refresh having already installed an adapter. lazyLoad starts the first refresh.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.StickerAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import util.ResponseCallback;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Appended as the last part of every request URL; it is null when the no-argument constructor
     * is used.
     */
    private String category;

    public StickerFragment() {
        this(null);
    }

    public StickerFragment(String string){
        category = string;
    }
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Rows behind the grid: each refresh replaces this list and each load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page most recently parsed by loadMore.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Item offset sent in the URL; it moves in steps of 100, one page per load-more.
     */
    private int pageOffset = 0;
    private void initializeUI(final FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page, discarding any load-more progress.
        pageOffset = 0;
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 71) + pageOffset + stringDecrypt("", 71) + category;
        request.addHeader(stringDecrypt("", 71), stringDecrypt("", 71));
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(int status, Object response) {
                String result = (String) response;
                // Called before parsing, so the refresh indicator stops even if the JSON turns out
                // to be malformed.
                binding.srl.finishRefresh(true);
                try {
                    Gson gson = new Gson();
                    // The field is reassigned here, and loadMore later appends to this same field.
                    listmap = gson.fromJson(result, new MapListTypeToken().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new StickerAdapter(listmap);
                    adapter.setOnItemClickListener((itemView, data, position) -> {
                    });
                    // Two vertical columns; GAP_HANDLING_NONE stops the manager from shifting
                    // items between spans to fill gaps.
                    final StaggeredGridLayoutManager sgt = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    sgt.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    binding.rv.addOnScrollListener(new StaggeredScrollListener(sgt));
                    binding.rv.setLayoutManager(sgt);
                    binding.rv.setItemAnimator(new DefaultItemAnimator());
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure() {
                binding.srl.finishRefresh(false);
            }
        });
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // Lets up to 9999 item views stay cached off-screen before they are recycled.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> initializeUI(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
    }

    private void loadMore(final FragmentWallBinding binding, final RefreshLayout refreshLayout) {
        // Advanced before the request is sent; onFailure rolls it back.
        pageOffset = pageOffset + 100;
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 71) + pageOffset + stringDecrypt("", 71) + category;
        request.addHeader(stringDecrypt("", 71), stringDecrypt("", 71));
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int status, Object response) {
                String result = (String) response;
                binding.srl.finishLoadMore(true);

                //JSON to ArrayList
                try{
                    Gson gson = new Gson();
                    listmap1 = gson.fromJson(result, new ArrayMapListToken().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(listmap1);
                    // Only the new tail is announced. For example, with 100 rows shown and a page
                    // of 100, listmap grows to 200 and the range starts at 200 - 100 = 100 with a
                    // count of 100.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure() {
                binding.srl.finishLoadMore(false);
                // Rolls the offset back so the next load-more asks for the same page again: 100
                // becomes 200 when the request starts and returns to 100 here.
                pageOffset = pageOffset - 100;
            }
        });
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Every two characters yield one byte: the high nibble is the first character's
            // position in the lookup string and the low nibble is the second's.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(
                        chars[(index * 2) + 1]));
            }
            // For key 71, the mask is 0x47 ^ 0x1F = 0x58.
            byte mask = (byte) (key ^ 0x1F);
            // XOR with zero leaves the first byte unchanged, and that byte seeds the chain.
            bytes[0] = (byte) (bytes[0] ^ 0x00);
            for (int index = 1; index < length; index++) {
                // bytes[index - 1] has already been decoded, so each byte is XORed with the
                // previous output byte and with the mask.
                bytes[index] = (byte)((bytes[index] ^ bytes[index - 1]) ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public void lazyLoad() {
        // Fires the refresh listener set in onInitView, which runs initializeUI.
        binding.srl.autoRefresh();
    }

}
