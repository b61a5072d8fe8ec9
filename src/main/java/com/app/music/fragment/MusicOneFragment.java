/*
 * Shows a pageable list of songs for the id held in string and plays a chosen song in a bottom
 * sheet. The refresh and load-more listeners set in onInitView call doRefresh and doLoadMore,
 * which request a page by pageIndex and string, parse the JSON with Gson, and replace or extend
 * listmap behind the RecyclerView. A row click calls playMusic, which fetches that song's data,
 * prepares the shared mediaPlayer and shows a sheet whose slider the handler's runnable updates
 * about once a second. onDestroyView stops that polling before it releases the player.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.gallery.R;
import com.app.xyrjk.adapter.MusicOneAdapter;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.DialogMusicPlayBinding;
import com.app.xyrjk.databinding.FragmentMusicOneBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import util.CardStyler;
import util.ResponseCallback;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {

    /**
     * Rows behind the list. doRefresh replaces this reference and doLoadMore appends to it, and
     * the click listener reads it at click time, so clicks also reach appended rows.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Id placed in every page request and in a header of the play request. The no-argument
     * constructor leaves it null until refresh sets it.
     */
    private String string;
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Last requested page. doRefresh resets it to 0, and doLoadMore raises it before its request
     * and lowers it again if the request fails.
     */
    private int pageIndex = 0;

    public MusicOneFragment() {
        this(null);
    }

    public MusicOneFragment(String string) {
        this.string = string;
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicOneBinding binding, FragmentActivity activity) {

        binding.rv.setItemViewCacheSize(9999);
        // Created here, reset before each new song and on sheet dismissal, and released in
        // onDestroyView, so playMusic must only run after this view setup.
        mediaPlayer = new MediaPlayer();
        // Both listeners pass the binding captured here, so the request callbacks update this
        // view's list and indicators.
        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
    }

    @Override
    public void onDestroyView() {
        // Stops the polling first, so runnable never queries the player after the release below.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    /**
     * Swaps the id, then autoRefresh fires the refresh listener, which runs doRefresh from page 0
     * with the new id.
     */
    public void refresh(String id) {
        string = id;
        binding.srl.autoRefresh();
    }

    @Override
    public void lazyLoad() {
        // Same refresh path as refresh, keeping the current id.
        binding.srl.autoRefresh();
    }

    private void doLoadMore(FragmentMusicOneBinding binding, RefreshLayout v) {
        // Raised before the request so the URL asks for the next page. For example, after a
        // refresh it goes from 0 to 1, and a failed load brings it back to 0, so the next attempt
        // asks for page 1 again.
        pageIndex++;
        HttpRequest httpRequest2 = new HttpRequest();
        httpRequest2.url = stringDecrypt("", 86) + pageIndex + stringDecrypt("", 86) + string + stringDecrypt("", 86);
        httpRequest2.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int type, Object result) {
                String data = (String) result;
                // Ends the load indicator before parsing, so it stops even when the body cannot be
                // parsed.
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> object = new Gson().fromJson(data, new LoadMoreMapToken().getType());
                    // Takes the list under the decoded key and converts it to row maps by
                    // serializing it back to JSON and parsing it with the list token.
                    morelistmap = new Gson().fromJson(new Gson().toJson(object.get(loadMoreKey())), new LoadMoreListToken().getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // New rows sit at the end. With 20 rows and 10 loaded, listmap holds 30 and
                    // the insert is announced at start 30 − 10 = 20 with count 10.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // A parse failure counts as a failed page, so the index steps back just as
                    // onFailure does.
                    pageIndex--;
                }
            }

            // Decodes the key of the loaded list in the response
            public static String loadMoreKey() {
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[7];
                    for (int i = 0; i < 7; i++) {
                        int high = "".indexOf(chars[i * 2]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                    }
                    // Uses the pair-to-byte and chained XOR scheme of stringDecrypt, with mask
                    // 119, its own first-byte constant and a fixed length of seven bytes.
                    byte mask = (byte) 119;
                    byte last = (byte) (bytes[0] ^ 0xb);
                    bytes[0] = last;
                    for (int i = 1; i < 7; i++) {
                        last = (byte) (last ^ bytes[i] ^ mask);
                        bytes[i] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                binding.getRoot().finishLoadMore(false);
                // Undoes the increment so the same page is requested on the next load.
                pageIndex--;

            }
        });
    }

    /**
     * Slider of the sheet shown most recently. runnable writes to it, so it follows whichever
     * sheet playMusic last built.
     */
    public Slider seekBar;

    private void doRefresh(FragmentMusicOneBinding binding, RefreshLayout v) {
        // A refresh always starts from the first page, and doLoadMore continues from here.
        pageIndex = 0;
        HttpRequest httpRequest1 = new HttpRequest();
        httpRequest1.url = stringDecrypt("", 86) + pageIndex + stringDecrypt("", 86) + string + stringDecrypt("", 86);
        httpRequest1.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int type, Object result) {
                String data = (String) result;
                // As in doLoadMore, the refresh indicator ends before parsing.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> object = new Gson().fromJson(data, new MapTokenJ().getType());
                    // Replaces listmap with a new list instead of clearing the old one. The
                    // adapter below is built on this new list.
                    listmap = new Gson().fromJson(new Gson().toJson(object.get(decodeRefreshKey(""))), new ArrayListMapTypeToken5().getType());
                    // Animates the list change caused by swapping in the new adapter.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new MusicOneAdapter(listmap);
                    // Looks the row up by position in listmap when clicked. It shows the loading
                    // dialog that playMusic's callbacks dismiss on success or failure.
                    adapter.setOnItemClickListener((v, position) -> {
                        HashMap<String, Object> map = listmap.get(position);
                        assert map != null;
                        CardStyler.showLoading(context);
                        playMusic(map);
                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes an encoded key of the refresh response
            public static String decodeRefreshKey(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int high = "".indexOf(chars[i * 2]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                    }
                    // Same scheme as stringDecrypt, with mask 108 and its own first-byte constant.
                    byte mask = (byte) 108;
                    byte last = (byte) (bytes[0] ^ 0x62);
                    bytes[0] = last;
                    for (int i = 1; i < length; i++) {
                        last = (byte) (last ^ bytes[i] ^ mask);
                        bytes[i] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                binding.getRoot().finishRefresh(false);

            }
        });
    }

    public MediaPlayer mediaPlayer;

    /**
     * Fetches playback data for one song, then builds the sheet and starts playback. The row map
     * supplies a value for the URL and the text for the title and subtitle.
     */
    final void playMusic(HashMap<String, Object> music) {
        HttpRequest httpRequest2 = new HttpRequest();
        httpRequest2.url = stringDecrypt("", 86) + music.get(stringDecrypt("", 86)) + stringDecrypt("", 86);
        // Sends the platform WebView default user agent, plus a second header built from a decoded
        // prefix and string.
        httpRequest2.addHeader(stringDecrypt("", 86), WebSettings.getDefaultUserAgent(context));
        httpRequest2.addHeader(stringDecrypt("", 86), stringDecrypt("", 86) + string);
        httpRequest2.build().enqueue(new ResponseCallback(1) {
            @Override
            public final void onSuccess(int type, Object result) {
                String data = (String) result;
                // Closes the loading dialog opened by the row click before building the sheet.
                CardStyler.dialog.dismiss();
                try {
                    HashMap<String, Object> object = new Gson().fromJson(data, new MapTokenA().getType());
                    DialogMusicPlayBinding binding1 = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                    dialog.setContentView(binding1.getRoot());
                    // Expands the sheet fully as soon as it appears.
                    dialog.setOnShowListener(dialog1 -> {
                        BottomSheetDialog d = (BottomSheetDialog) dialog1;
                        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
                        BottomSheetBehavior.from(bottomSheet).setHideable(true);
                    });
                    // Any dismissal, whether by the user, the close button or playback completion,
                    // stops the polling and returns the player to idle for the next song.
                    dialog.setOnDismissListener(dialog1 -> {
                        handler.removeCallbacks(runnable);
                        mediaPlayer.reset();
                    });
                    dialog.show();
                    dialog.getWindow().setWindowAnimations(R.style.DialogAnimationTheme);
                    CardStyler.roundCorners(context, binding1.getRoot(), 24, 24, 0, 0);
                    binding1.title.setText(String.valueOf(music.get(decodePlayKey(""))));
                    binding1.subTitle.setText(String.valueOf(music.get(decodePlayKey(""))));
                    // Repoints the shared slider field at this sheet, so runnable drives this
                    // sheet's slider.
                    seekBar = binding1.seekbar;
                    try {
                        // Returns the player to its idle state, since setDataSource is only
                        // accepted there, even while another song is loaded.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(object.get(decodePlayKey(""))));
                        // Preparation runs in the background. Playback, slider limits and the
                        // play/pause toggle are set up only in the prepared callback.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                            // The slider range is the track length in milliseconds, so slider
                            // values map directly to seekTo positions.
                            seekBar.setValueTo(mediaPlayer.getDuration());
                            seekBar.addOnChangeListener(new Slider.OnChangeListener() {
                                @Override
                                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                                    // Shows elapsed and total time, for example formatTime(65000)
                                    // + " / " + formatTime(180000).
                                    binding1.currentTime.setText(formatTime((int) value) + " / " + formatTime((int) slider.getValueTo()));
                                }
                            });
                            seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                                @Override
                                public void onStartTrackingTouch(@NonNull Slider slider) {
                                    // Stops runnable from moving the thumb while the user drags
                                    // it.
                                    seekTracking = false;
                                }

                                @Override
                                public void onStopTrackingTouch(@NonNull Slider slider) {
                                    // Seeks to the dropped position, then lets polling resume.
                                    mediaPlayer.seekTo((int) slider.getValue());
                                    seekTracking = true;
                                }
                            });
                            // Starts once-a-second polling alongside playback. The toggle below
                            // pauses and resumes both together.
                            handler.post(runnable);
                            mediaPlayer.start();
                            binding1.button1.setIcon(context.getDrawable(R.drawable.pause));
                            binding1.button1.setOnClickListener(v -> {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    handler.removeCallbacks(runnable);
                                    binding1.button1.setIcon(context.getDrawable(R.drawable.play));
                                } else {
                                    mediaPlayer.start();
                                    handler.post(runnable);
                                    binding1.button1.setIcon(context.getDrawable(R.drawable.pause));
                                }
                            });
                        });
                        // The end of the song dismisses the sheet, which triggers the dismiss
                        // listener's cleanup.
                        mediaPlayer.setOnCompletionListener(mediaPlayer -> dialog.dismiss());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Until preparation finishes, the button closes the sheet. The prepared
                    // callback later replaces this with the play/pause toggle.
                    binding1.button1.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes an encoded key of the song data
            public static String decodePlayKey(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int high = "".indexOf(chars[i * 2]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                    }
                    byte mask = (byte) 80;
                    byte last = (byte) (bytes[0] ^ 0x58);
                    bytes[0] = last;
                    for (int i = 1; i < length; i++) {
                        last = (byte) (last ^ bytes[i] ^ mask);
                        bytes[i] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure() {
                // Clears the loading dialog even when the request fails.
                CardStyler.dialog.dismiss();
            }
        });
    }

    /**
     * Treats the millisecond count as a Date offset from the epoch and formats it with a decoded
     * pattern. Used for both parts of the time label.
     */
    public final String formatTime(int milliseconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 86));
        Date date = new Date(milliseconds);
        return dateFormat.format(date);
    }

    // Decodes an encoded string with the given key
    public static String stringDecrypt(String s, int key) {
        // Reads s as character pairs, each giving one byte: the high four bits come from the first
        // character's position in a lookup alphabet and the low four bits from the second's. Thus
        // 2n characters give n bytes, and an odd last character is ignored.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            // With bytes b0, b1 and so on, the result is d0 = b0 ^ 0x4e and d1 = d0 ^ b1 ^ key, so
            // each byte depends on every earlier one. Every call passes 86 as the key.
            byte mask = (byte) (key ^ 0);
            byte last = (byte) (bytes[0] ^ 0x4e);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure while decoding prints the trace and yields an empty string instead of
            // throwing.
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Posts onto the looper of the thread that creates the fragment, so runnable touches the
     * slider on that thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * Polling task. While the player is playing and no drag is active, it copies the position to
     * the slider. It always reposts itself, so only removeCallbacks stops it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            if (mediaPlayer.isPlaying()) {
                int currentTime = mediaPlayer.getCurrentPosition();
                if (seekTracking) {
                    seekBar.setValue(currentTime);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * True unless the user is dragging the slider, as set by the touch listener in playMusic.
     */
    boolean seekTracking = true;

    /** A song's play sheet as its listeners see it: the fragment that plays the song. */
    public static final class SongClickListener {
        /**
         * Holds the fragment it was built with. The class has no behavior of its own.
         */
        public final MusicOneFragment outer;

        public SongClickListener(MusicOneFragment outer) {
            this.outer = outer;
        }
    }
}
