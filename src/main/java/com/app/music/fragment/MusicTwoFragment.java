/*
 * Shows a paged, pull-to-refresh list of songs for the query string and plays a song the user
 * taps. A refresh resets to page 1, replaces listmap and installs a new adapter, while load-more
 * asks for the next page, appends it to listmap and notifies only the inserted range. A tap
 * fetches the song's details and hands them to MusicTwoCallback. The MediaPlayer is created in
 * onInitView and released in onDestroyView, so onInitView must run first. Request URLs and
 * parameter names all come from stringDecrypt.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.MusicTwoAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import listener.ItemClickListener;
import util.CardStyler;
import util.ResponseCallback;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Rows shown by the adapter. A refresh replaces this reference and load-more appends to it.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Sent as the last parameter of every page request. It is null when the no-argument
     * constructor is used.
     */
    private String query;
    /**
     * Holds only the most recently loaded page, so its size gives the range to insert.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * One-based page counter shared by refresh (reset) and load-more (increment, undone on
     * failure).
     */
    private int pageNumber = 1;
    public MediaPlayer mediaPlayer;
    /**
     * When false, the ticker leaves the slider alone but keeps rescheduling itself.
     */
    boolean seekEnabled = true;
    public Slider seekBar;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the ticker runs on that
     * thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    // Moves the slider along with playback once per second
    public Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (seekEnabled) {
                    // The slider value is the position in milliseconds, so 83500 ms sets the
                    // slider to 83500.
                    seekBar.setValue((int) currentPosition);
                }
            }
            // Reposts itself whether or not the player is playing, so ticking continues while
            // paused until onDestroyView removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Android recreates fragments through a public no-argument constructor, and in that case no
     * query is set.
     */
    public MusicTwoFragment() {
        this(null);
    }

    public MusicTwoFragment(String str) {
        this.query = str;
    }

    public final String formatTime(int milliseconds) {
        // The milliseconds are treated as an instant after the epoch and formatted with a pattern
        // that comes from stringDecrypt.
        Date date = new Date(milliseconds);
        return new SimpleDateFormat(stringDecrypt("", 114)).format(date);
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String text, int key) {
        try {
            // Every two input characters become one byte: the index of the first character
            // supplies the high four bits and the second the low four.
            byte[] value = new byte[text.length() / 2];
            for (int i = 0; i < value.length; i++) {
                value[i] = (byte) ("".indexOf(text.toCharArray()[i << 1]) << 4 | "".indexOf(text.toCharArray()[(i << 1) + 1]));
            }
            // Every call in this file passes 114, so all of them share this mask.
            byte m = (byte) ((byte) key ^ 0x70);
            value[0] = (byte) (value[0] ^ 59);
            for (int i = 1; i < value.length; i++) {
                // Each output byte is the previous decoded byte XOR the input byte XOR the mask,
                // so one bad input byte corrupts every byte after it.
                value[i] = (byte) ((value[i - 1] ^ value[i]) ^ m);
            }
            return new String(value, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged, and callers then get an empty string.
            return "";
        }
    }

    // Decodes an obfuscated string constant with a fixed key
    public static String decryptString(String text) {
        try {
            byte[] value = new byte[text.length() / 2];
            for (int i = 0; i < value.length; i++) {
                value[i] = (byte) ("".indexOf(text.toCharArray()[i << 1]) << 4 | "".indexOf(text.toCharArray()[(i << 1) + 1]));
            }
            // Same scheme as stringDecrypt, but the mask is fixed and does not depend on a key.
            byte m = (byte) ((byte) (byte) 97);
            value[0] = (byte) (value[0] ^ 0x71);
            for (int i = 1; i < value.length; i++) {
                value[i] = (byte) ((value[i - 1] ^ value[i]) ^ m);
            }
            return new String(value, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onLoadMore(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        // Incremented before the request so the next page is fetched. onFailure steps it back.
        fragment.pageNumber++;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 114);
        request.addParam(stringDecrypt("", 114), stringDecrypt("", 114));
        request.addParam(stringDecrypt("", 114), String.valueOf(fragment.pageNumber));
        request.addParam(stringDecrypt("", 114), stringDecrypt("", 114));
        request.addParam(stringDecrypt("", 114), fragment.query);
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int i, Object obj) {
                String str = (String) obj;
                // Stops the load-more spinner before parsing, so it stops even if parsing fails.
                binding.getRoot().finishLoadMore(true);
                try {
                    fragment.morelistmap = new Gson().fromJson(str, new MapListType().getType());
                    fragment.listmap.addAll(fragment.morelistmap);
                    // Grows the cache with the list so that every row stays cached.
                    binding.rv.setItemViewCacheSize(fragment.listmap.size());
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    Objects.requireNonNull(adapter);
                    // If listmap held 20 rows and the page brought 10, it now has 30, so 10 rows
                    // are inserted starting at position 20.
                    adapter.notifyItemRangeInserted(fragment.listmap.size() - fragment.morelistmap.size(), fragment.morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure() {
                binding.getRoot().finishLoadMore(false);
                // Restores the counter so the next load-more asks for the same page again.
                fragment.pageNumber--;
            }
        });
    }

    public static void onRefresh(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        fragment.pageNumber = 1;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 114);
        request.addParam(stringDecrypt("", 114), stringDecrypt("", 114));
        request.addParam(stringDecrypt("", 114), String.valueOf(fragment.pageNumber));
        request.addParam(stringDecrypt("", 114), stringDecrypt("", 114));
        request.addParam(stringDecrypt("", 114), fragment.query);
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int i, Object obj) {
                String str = (String) obj;
                binding.getRoot().finishRefresh(true);
                try {
                    // Replaces the list outright, so pages added by earlier load-mores are
                    // dropped.
                    fragment.listmap = new Gson().fromJson(str, new MusicListType().getType());
                    // Started before the adapter swap so the swap is animated.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicTwoAdapter musicTwoAdapter = new MusicTwoAdapter(fragment.listmap);
                    musicTwoAdapter.setOnItemClickListener(new SongClickListener(fragment));
                    binding.rv.setAdapter(musicTwoAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure() {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the ticker before release so it never queries a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void lazyLoad() {
        // The refresh listener set in onInitView does the actual work, so the first page loads
        // through onRefresh.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity requiredActivity) {
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        // Both listeners route to the static handlers, passing this fragment and its binding.
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(this, binding));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(this, binding));
    }

    /** A click on a song: loads the song's details, which MusicTwoCallback plays in its sheet. */
    public static final class SongClickListener implements BaseAdapter.OnItemClickListener {
        public final MusicTwoFragment outer;

        public SongClickListener(MusicTwoFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onItemClick(View view, HashMap<String, Object> item, int position) {
            // Shows the loading indicator before the request. MusicTwoCallback receives this
            // listener and the tapped item.
            CardStyler.showLoading(outer.context);
            HttpRequest request = new HttpRequest();
            // The detail URL is a fixed prefix followed by one field of the tapped item.
            request.url = stringDecrypt("", 114) + item.get(stringDecrypt("", 114));
            request.build().enqueue(new MusicTwoCallback(this, item));
        }
    }
}
