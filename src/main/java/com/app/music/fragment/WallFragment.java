/*
 * Shows wall items in a grid and loads them page by page over HTTP through a SmartRefreshLayout.
 * lazyLoad triggers an automatic refresh, and refreshData resets the page offset, fetches the
 * first page, and installs a new adapter over a freshly parsed list. loadMoreData advances the
 * offset by 30, appends the next page to that same list, and notifies the adapter of the inserted
 * range; if the request fails, it moves the offset back. The is flag picks between two variants
 * that differ in their JSON key decoders, the click-listener argument and the grid span count (2
 * or 3).
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.HcWallAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentWallBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import call.Call;
import util.ResponseCallback;
import http.HttpRequest2;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Reused while parsing a reply: it first holds the top-level JSON object, then the nested
     * object found under a decoded key.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backs the adapter created on refresh. Load-more appends to this same instance, so it must
     * not be replaced between a refresh and the following load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page; its size gives the count for
     * notifyItemRangeInserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Inserted between decoded URL pieces. The no-arg constructor leaves it null, which string
     * concatenation writes as "null".
     */
    private String string;
    private boolean is;
    /**
     * The item offset sent in the URL, moving in steps of 30: 0 after a refresh, 30 after the
     * first load-more, 60 after the second. It drops back by 30 when a load-more fails.
     */
    private int pageOffset = 0;

    public WallFragment() {
        this(null, false);
    }

    public WallFragment(String string, boolean is) {
        this.string = string;
        this.is = is;
    }

    /**
     * Only wires up the listeners here; the first data arrives once lazyLoad triggers a refresh.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        /* 配置RV参数 */
        binding.rv.setItemViewCacheSize(9999);
        /* 配置SRL参数 */
        binding.srl.setOnRefreshListener(layout -> refreshData(binding, layout));
        binding.srl.setOnLoadMoreListener(layout -> loadMoreData(binding, layout));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh plays the refresh animation and fires the refresh listener registered in
        // onInitView, which leads to refreshData.
        binding.srl.autoRefresh();
    }

    /* SRL下拉刷新方法 */
    private void refreshData(FragmentWallBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        Call call;
        ResponseCallback callback;
        // Resetting here makes a refresh always ask for the first page, even after load-more has
        // advanced the offset.
        pageOffset = 0;
        if (is) {
            HttpRequest2 request = new HttpRequest2();
            // The URL is built as decoded prefix, then string, then a decoded middle piece, then
            // pageOffset, then a decoded suffix. All four requests follow the same pattern.
            request.url = stringDecrypt("", 56) + string + stringDecrypt("", 56) + pageOffset + stringDecrypt("", 56);
            call = request.build();
            callback = new ResponseCallback(1) {
               @SuppressLint("SimpleDateFormat")
               @Override
               public void onSuccess(int code, Object response) {
                   String json = (String) response;
                   // Refresh is closed before parsing. A parse error is only logged, so the grid
                   // keeps showing its previous content.
                   binding.srl.finishRefresh(true);
                   try {
                       // Parsing unwraps two levels: the top-level object, then the object under a
                       // decoded key, then the list under a key from that object. Each
                       // toJson/fromJson round trip turns Gson's generic values into typed HashMap
                       // or ArrayList instances.
                       map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                       map = new Gson().fromJson(new Gson().toJson(map.get(decodeWallTwoKey(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                       listmap = new Gson().fromJson(new Gson().toJson(map.get(decodeWallTwoKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                       TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                       // Each refresh builds a new adapter over the new listmap. Later load-more
                       // calls reach this adapter through getAdapter.
                       BaseAdapter adapter = new HcWallAdapter(listmap);
                       adapter.setOnItemClickListener(new listener.ItemClickListener(3));
                       // This variant uses two columns; the other branch uses three.
                       binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                       binding.rv.setAdapter(adapter);
                   } catch (JsonSyntaxException | NullPointerException e) {
                       e.printStackTrace();
                   }
               }

               /* 解密 */
public static String decodeWallTwoKey(String str) { String result=""; try { int len = str.length() / 2; char[] array = str.toCharArray(); byte[] bytes = new byte[len]; for (int i = 0; i < len; i++) { int ii = i * 2; bytes[i] = (byte) ("".indexOf(array[ii]) << 4 | "".indexOf(array[ii + 1])); } byte key = (byte) 13; byte t = (byte) (bytes[0] ^ 0x47); bytes[0] = t; for (int k = 1; k < len; k++) { t ^= bytes[k] ^ key; bytes[k] = t; } result = new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); } return result; 
}

               @Override
               public void onFailure() {
                   binding.srl.finishRefresh(false);
               }
           };
        }else {
            // Same flow as the branch above, but with its own key decoder, listener argument 4,
            // and a three-column grid.
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 56) + string + stringDecrypt("", 56) + pageOffset + stringDecrypt("", 56);
            call = request.build();
            callback = new ResponseCallback(1) {
               @SuppressLint("SimpleDateFormat")
               @Override
               public void onSuccess(int code, Object response) {
                   String json = (String) response;
                   binding.srl.finishRefresh(true);
                   try {
                       map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                       map = new Gson().fromJson(new Gson().toJson(map.get(decodeWallOneKey(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                       listmap = new Gson().fromJson(new Gson().toJson(map.get(decodeWallOneKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                       TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                       BaseAdapter adapter = new HcWallAdapter(listmap);
                       adapter.setOnItemClickListener(new listener.ItemClickListener(4));
                       binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                       binding.rv.setAdapter(adapter);
                   } catch (JsonSyntaxException | NullPointerException e) {
                       e.printStackTrace();
                   }
               }

               /* 解密 */
public static String decodeWallOneKey(String str) { String result=""; try { int len = str.length() / 2; char[] array = str.toCharArray(); byte[] bytes = new byte[len]; for (int i = 0; i < len; i++) { int ii = i * 2; bytes[i] = (byte) ("".indexOf(array[ii]) << 4 | "".indexOf(array[ii + 1])); } byte key = (byte) 60; byte t = (byte) (bytes[0] ^ 0x47); bytes[0] = t; for (int k = 1; k < len; k++) { t ^= bytes[k] ^ key; bytes[k] = t; } result = new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); } return result; 
}

               @Override
               public void onFailure() {
                   binding.srl.finishRefresh(false);
               }
           };
        }
        // Sends the request asynchronously; the chosen callback handles the reply.
        call.enqueue(callback);
    }

    /* SRL加载更多方法 */
    private void loadMoreData(FragmentWallBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        Call call;
        ResponseCallback callback;
        if (is) {
            // The offset moves forward before the URL is built, so the request asks for the next
            // page, for example 0 to 30.
            pageOffset = pageOffset + 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 56) + string + stringDecrypt("", 56) + pageOffset + stringDecrypt("", 56);
            call = request.build();
            callback = new ResponseCallback(1) {
               @Override
               public void onSuccess(int code, Object response) {
                   String json = (String) response;
                   binding.srl.finishLoadMore(true);
                   try {
                       map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                       map = new Gson().fromJson(new Gson().toJson(map.get(decodeMoreWallTwoKey(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                       listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decodeMoreWallTwoKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                       // Appends to the list that the current adapter holds, so only a range
                       // notification is needed rather than a new adapter.
                       listmap.addAll(listmap1);
                       TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                       // With 30 items already shown and a 30-item page, the size becomes 60, the
                       // range starts at 30, and the count is 30. If no refresh has set an adapter
                       // yet, requireNonNull throws, and the catch only logs it.
                       Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                   } catch (JsonSyntaxException | NullPointerException e) {
                       e.printStackTrace();
                   }
               }

               /* 解密 */
public static String decodeMoreWallTwoKey(String str) { String result=""; try { int len = str.length() / 2; char[] array = str.toCharArray(); byte[] bytes = new byte[len]; for (int i = 0; i < len; i++) { int ii = i * 2; bytes[i] = (byte) ("".indexOf(array[ii]) << 4 | "".indexOf(array[ii + 1])); } byte key = (byte) 115; byte t = (byte) (bytes[0] ^ 9); bytes[0] = t; for (int k = 1; k < len; k++) { t ^= bytes[k] ^ key; bytes[k] = t; } result = new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); } return result; 
}

               @Override
               public void onFailure() {
                   binding.srl.finishLoadMore(false);
                   // Rolling back lets the next attempt request the same page again, for example
                   // 30 back to 0. A parse error in onSuccess does not roll the offset back.
                   pageOffset = pageOffset - 30;
               }
           };
        }else {
            // The offset advances exactly as in the branch above.
            pageOffset = pageOffset + 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 56) + string + stringDecrypt("", 56) + pageOffset + stringDecrypt("", 56);
            call = request.build();
            callback = new ResponseCallback(1) {
               @Override
               public void onSuccess(int code, Object response) {
                   String json = (String) response;
                   binding.srl.finishLoadMore(true);
                   try {
                       map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                       map = new Gson().fromJson(new Gson().toJson(map.get(decodeMoreWallOneKey(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                       listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decodeMoreWallOneKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                       listmap.addAll(listmap1);
                       TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                       Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                   } catch (JsonSyntaxException | NullPointerException e) {
                       e.printStackTrace();
                   }
               }

               /* 解密 */
public static String decodeMoreWallOneKey(String str) { String result=""; try { int len = str.length() / 2; char[] array = str.toCharArray(); byte[] bytes = new byte[len]; for (int i = 0; i < len; i++) { int ii = i * 2; bytes[i] = (byte) ("".indexOf(array[ii]) << 4 | "".indexOf(array[ii + 1])); } byte key = (byte) 123; byte t = (byte) (bytes[0] ^ 0x25); bytes[0] = t; for (int k = 1; k < len; k++) { t ^= bytes[k] ^ key; bytes[k] = t; } result = new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); } return result; 
}

               @Override
               public void onFailure() {
                   binding.srl.finishLoadMore(false);
                   // Moves the offset back so a retry requests the page that failed.
                   pageOffset = pageOffset - 30;
               }
           };
        }
        // As in refreshData, the request is queued and the callback picked by is handles the
        // reply.
        call.enqueue(callback);
    }

    
    /* 解密 */
public static String stringDecrypt(String str, int s) { String result=""; try { int len = str.length() / 2; char[] array = str.toCharArray(); byte[] bytes = new byte[len]; for (int i = 0; i < len; i++) { int ii = i * 2; bytes[i] = (byte) ("".indexOf(array[ii]) << 4 | "".indexOf(array[ii + 1])); } byte key = (byte) (s ^ 0x74); byte t = (byte) (bytes[0] ^ 0x34); bytes[0] = t; for (int k = 1; k < len; k++) { t ^= bytes[k] ^ key; bytes[k] = t; } result = new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); } return result; 
} 
}
