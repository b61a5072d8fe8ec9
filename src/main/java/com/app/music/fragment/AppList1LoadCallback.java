/*
 * Handles the reply to an app-list "load more" request. On success it parses the JSON into a map
 * and reads one entry from it, using the key returned by decryptKey. That entry is re-read as a
 * list of maps, appended to the owner fragment's listmap, and announced to the RecyclerView
 * adapter as an inserted range. On failure, or when parsing fails, it ends the load-more in the
 * failed state. All the state it touches comes from the owner: owner.binding for the views and
 * owner.outer for the fragment's lists.
 */
package com.app.music.fragment;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xyrjk.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import util.ResponseCallback;

/**
 * 该类实现了 HTTP 请求响应回调接口。
 */
public final class AppList1LoadCallback extends ResponseCallback {

    /* 当 HTTP 请求失败时，调用 finishLoadMore 方法停止加载更多 */
    @Override
    public final void onFailure() {
        // Passing false ends the load-more footer in its failed state.
        owner.binding.srl.finishLoadMore(false);
    }

    /**
     * The owner supplies both the view binding (binding) and the fragment (outer) whose lists this
     * callback updates.
     */
    public final AppList1Fragment.LoadMoreListener owner;

    public AppList1LoadCallback(AppList1Fragment.LoadMoreListener owner) {
        // 初始化 HTTP 请求响应回调接口
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String json = (String) response;
        try {
            FragmentAppListBinding binding = owner.binding;
            AppList1Fragment fragment = owner.outer;
            /* 停止加载更多 */
            binding.srl.finishLoadMore(true);
            fragment.map1 = new Gson().fromJson(json, new AppListMoreMapToken().getType());
            // The entry is serialized with toJson and parsed again so Gson yields a typed list
            // instead of its generic value. If the key is absent, the result is null, and the
            // addAll below throws a NullPointerException that the catch handles.
            fragment.listmap1 = new Gson().fromJson(new Gson().toJson(fragment.map1.get(decryptKey())), new ArrayListMapTypeToken2().getType());
            TransitionManager.beginDelayedTransition(binding.rv, new Slide(80).setDuration(400));
            fragment.listmap.addAll(fragment.listmap1);
            // The insert starts at the old size. For example, 20 existing items plus 10 new ones
            // gives a size of 30, so the range starts at 30 - 10 = 20 with a count of 10. A
            // missing adapter also ends up in the catch.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(fragment.listmap.size() - fragment.listmap1.size(), fragment.listmap1.size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            owner.binding.srl.finishLoadMore(false);
        }
    }

    /* 解密 */
public static String decryptKey() { String result=""; try { char[] array = "".toCharArray(); byte[] bytes = new byte[4]; for (int i = 0; i < 4; i++) { int ii = i * 2; bytes[i] = (byte) ("".indexOf(array[ii]) << 4 | "".indexOf(array[ii + 1])); } byte key = (byte) 31; byte t = (byte) (bytes[0] ^ 0x6a); bytes[0] = t; for (int k = 1; k < 4; k++) { t ^= bytes[k] ^ key; bytes[k] = t; } result = new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); } return result; 
}
}
