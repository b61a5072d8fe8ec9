/*
 * Shows a pull-to-refresh, paged list of rows fetched over HTTP. Refresh and load-more gestures
 * reach doRefresh and doLoadMore through ToolClickListener, which is given this fragment and
 * binding, matching the static refresh and loadMore entry points. Each JSON reply is parsed by
 * Gson into a map, the entry under a decoded key is re-serialised and parsed again as a list of
 * maps, and that list either replaces the rows and the adapter (refresh) or is appended (load
 * more). The offset field carries the paging position between calls. The MediaPlayer is created in
 * onInitView and released in onDestroyView, so those two calls must come in that order.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.HlxAppAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Appended at the end of every request URL built by doRefresh and doLoadMore.
     */
    private  String string;
    public HlxAppFragment() {
       this(null);
    }

    public HlxAppFragment(String str) {
       this.string = str;
    }

    /**
     * All rows on screen: replaced by body on refresh and grown by doLoadMore, whose insert
     * position is computed from its size.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the latest page, kept so doLoadMore can work out how many rows were inserted.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    private MediaPlayer mediaPlayer;
    /**
     * Start of the page asked for by load-more, moved in steps of 20 and reset to 0 by refresh.
     */
    private int offset = 0;
    private Slider seekBar;

    /**
     * 对播放时间进行格式化
     *
     * @param time 原始时间
     * @return 格式化后的时间
     */
    private String formatTime(int time) {
        // The int is read as milliseconds since the epoch, and SimpleDateFormat renders it in the
        // default time zone with the pattern returned by stringDecrypt.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 71));
        return sdf.format(date);
    }

    private boolean seekUpdateEnabled = true;
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Reads mediaPlayer and seekBar, so both must be set before this is first posted.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 每秒钟更新进度条
            // 检查 MediaPlayer 是否正在播放
            if (mediaPlayer.isPlaying()) {
                // 获取当前的播放位置
                long duration = mediaPlayer.getCurrentPosition();
                // When false, the position is still read, but the slider keeps its current value.
                if (seekUpdateEnabled) {
                    seekBar.setValue((int) duration);
                }

            }

            // Posted again whether or not playback is running, so the loop keeps ticking while
            // paused.
            handler.postDelayed(this, 1000); // 每秒钟执行一次
        }
    };




    @Override
    public void onDestroyView() {
        // Relies on onInitView having created the player; it is released before the base class
        // tears the view down.
        mediaPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void lazyLoad() {
        // The first load works by triggering the refresh listener programmatically, which leads to
        // doRefresh.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // A large view cache keeps bound item views rather than recycling them; doLoadMore later
        // sets it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new listener.ToolClickListener(this, binding));
        binding.srl.setOnLoadMoreListener(new listener.ToolClickListener(this, binding));
    }

    private void doRefresh(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Resetting here means the next load-more asks for offset 20 again.
        offset = 0;
        http.HttpRequest2 httpRequest2 = new http.HttpRequest2();
        httpRequest2.url = stringDecrypt("", 71) +string;
        // The callback receives the reply as an Object and casts it to String before parsing.
        httpRequest2.build().enqueue(new util.ResponseCallback(1) {
            @Override
            public final void onSuccess(int what, Object result) {
                String body = (String) result;
                body(binding, body);
            }

            @Override
            public final void onFailure()
            {
                // Ends the spinner as failed; listmap and the adapter keep their old contents.
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void doLoadMore(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Advanced before the URL is built so the request carries the new value, e.g. 0 to 20 on
        // the first load-more and 40 on the second.
        offset += 20;
        http.HttpRequest2 httpRequest2 = new http.HttpRequest2();
        // The URL is a decoded prefix, the offset, a decoded separator and then string, with both
        // decoded parts using key 71.
        httpRequest2.url = stringDecrypt("", 71) +offset+ stringDecrypt("", 71) +string;
        httpRequest2.build().enqueue(new util.ResponseCallback(1) {
            @Override
            public final void onSuccess(int what, Object result) {
                String body = (String) result;
                // Finished as a success before parsing, so a reply that fails to parse still shows
                // as a successful load.
                binding.getRoot().finishLoadMore(true);
                try {
                Gson gson = new Gson();
                MoreMapToken mapToken = new MoreMapToken();
                HashMap<String, Object> map = gson.fromJson(body, mapToken.getType());
                Gson gson1 = new Gson();
                // The nested value comes back from Gson as a generic structure, so it is turned
                // back into JSON and parsed again with a typed list token.
                String json = new Gson().toJson(map.get(unpackMoreData()));
                ArrayListMapToken arrayListMapToken = new ArrayListMapToken();
                morelistmap = gson1.fromJson(json, arrayListMapToken.getType());
                listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                // Insertion starts at the old size; with 20 rows and 20 new ones, listmap reaches
                // 40 and rows 20 to 39 are announced. If no adapter has been set yet, the call
                // throws NullPointerException, which the catch below absorbs.
                binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size()
                );
            } catch (JsonSyntaxException | NullPointerException e) {
                // A missing key or bad JSON ends here; offset stays advanced and the rows are
                // unchanged.
                e.printStackTrace();
            }
            }

            @Override
            public final void onFailure() {
                binding.getRoot().finishLoadMore(false);
                // Rolled back so the next load-more asks for the same page again.
                offset -= 20;

            }
        });
    }

    // 供加载更多监听器调用
    public static void loadMore(HlxAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        fragment.doLoadMore(binding, refreshLayout);
    }

    // 供刷新监听器调用
    public static void refresh(HlxAppFragment fragment, FragmentMusicTwoBinding binding, SmartRefreshLayout layout) {
        fragment.doRefresh(binding, layout);
    }

    private void body(FragmentMusicTwoBinding binding,String body) {
        // The refresh is marked successful before parsing, so a parse error still ends the spinner
        // normally.
        binding.getRoot().finishRefresh(true);
            try {
                Gson gson = new Gson();
                MapToken mapToken = new MapToken();
                HashMap<String, Object> map = gson.fromJson(body, mapToken.getType());
                Gson gson1 = new Gson();
                String json = new Gson().toJson(map.get(unpackData()));
                ArrayListMapToken1 arrayListMapToken = new ArrayListMapToken1();
                // Replaces the whole list, which drops any pages appended by earlier load-more
                // calls.
                listmap = gson1.fromJson(json, arrayListMapToken.getType());
                // Animates the layout change caused by swapping in the new adapter.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                // 更新 RecyclerView 的数据
                BaseAdapter<HashMap<String, Object>> adapter = new HlxAppAdapter(listmap);

                // Item clicks go to ItemClickListener with 1; the other fragment passes 2.
                adapter.setOnItemClickListener(new listener.ItemClickListener(1));
                binding.rv.setAdapter(adapter);
            } catch (NullPointerException | JsonSyntaxException e) {
                e.printStackTrace();
            }
    }



    //解码刷新数据所用的键
    private static String unpackData() {
        // Each pair of characters becomes one byte, with the high nibble taken from the first
        // character's lookup position. Byte 0 is then XORed with 112, and each later byte is XORed
        // with the already-decoded byte before it and with mask 11. Any exception makes the method
        // return an empty string.
        try {
            char[] chars = "".toCharArray();
            byte[] bytes = new byte[8];

            for (int index = 0; index < bytes.length; ++index) {
                bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
            }

            byte mask = 11;
            byte current = (byte) (bytes[0] ^ 112);
            bytes[0] = current;

            for (int index = 1; index < bytes.length; ++index) {
                current = (byte) (bytes[index] ^ bytes[index - 1] ^ mask);
                bytes[index] = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //解码加载更多数据所用的键
    private static String unpackMoreData() {
        // Same scheme as unpackData, with 8 bytes, 56 for the first byte and 43 as the mask.
        try {
            char[] chars = "".toCharArray();
            byte[] bytes = new byte[8];

            for (int index = 0; index < bytes.length; ++index) {
                bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
            }

            byte mask = 43;
            byte current = (byte) (bytes[0] ^ 56);
            bytes[0] = current;

            for (int index = 1; index < bytes.length; ++index) {
                current = (byte) (bytes[index] ^ bytes[index - 1] ^ mask);
                bytes[index] = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses data.length() / 2 bytes, so an odd trailing character is ignored. The mask is key ^ 28;
     * for key 71 that is 91. Byte 0 is XORed with 105, and each later byte is XORed with the
     * previous decoded byte and the mask.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; ++index) {
                bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
            }

            byte mask = (byte) (key ^ 28);
            byte current = (byte) (bytes[0] ^ 105);
            bytes[0] = current;

            for (int index = 1; index < length; ++index) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
