/*
 * Shows a list built from one entry of FirstActivity.atlas_api, chosen by a position passed in the
 * launch intent. initData reads that entry's URL, request type, parameters and headers, with an
 * intent string URL-encoded into the headers, and hands them to getVideoUrl. getVideoUrl then
 * sends one of two kinds of HTTP request. When the response contains a marker, the list and the
 * floating button slide into view, and the relevant part of the response is split into pieces.
 * Each piece is parsed by a task running on its own thread pool. listmap backs the adapter, and
 * ParseRequest carries the activity to those tasks.
 */
package com.app.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.ShortVideoAdapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityAtlasBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
  /**
   * The adapter is built over this list at construction, so the list must be created before
   * initActivity runs, which its field initializer ensures.
   */
  public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

  public ShortVideoAdapter shortVideoAdapter;

  @Override
  public void initActivity(final Bundle _savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.statusBarColor(R.color.transparent_color);
    immersionBar.transparentNavigationBar();
    immersionBar.keyboardEnable(false);
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    binding.back.setOnClickListener(
        new handler.BackClickListener(2, AtlasActivity.this));
    util.CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
    util.CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
    // With a cache this large, RecyclerView keeps up to 9999 off-screen item views bound instead
    // of recycling them, trading memory for no rebinding on scroll.
    binding.rv.setItemViewCacheSize(9999);
    shortVideoAdapter = new ShortVideoAdapter(listmap);
    shortVideoAdapter.setOnItemClickListener(new listener.ItemClickListener(0));
    SlideInUpAnimator animator = new SlideInUpAnimator();
    // Each newly added row slides up over 200 ms.
    animator.setAddDuration(200);
    binding.rv.setItemAnimator(animator);
    binding.rv.setAdapter(shortVideoAdapter);
    initData();
  }

  private void initData() {
    // Falls back to position 0 when the intent has no such extra. A position outside atlas_api
    // makes the get calls below throw IndexOutOfBoundsException.
    int position = getIntent().getIntExtra(stringDecrypt("", 111), 0);
    // All five arguments come from the same atlas_api entry or the intent. Parameters and headers
    // are parsed by Gson from JSON text into string maps. In the header JSON, a token is replaced
    // by the URL-encoded intent string before parsing, so that encoded value ends up inside a
    // header value.
    getVideoUrl(
        String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 111))),
        String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 111))),
        new Gson()
                .fromJson(
                    String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 111))),
                    new TypeToken<HashMap<String, String>>() {
                      }.getType()),
        new Gson()
                .fromJson(
                    String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 111))).replace(stringDecrypt("", 111), codec.UrlCodec.encode(getIntent().getStringExtra(stringDecrypt("", 111)))),
                    new TypeToken<HashMap<String, String>>() {
                      }.getType()),
        getIntent().getStringExtra(stringDecrypt("", 111)));
  }

  // Decodes a hex-encoded, XOR-chained string.
  public static String stringDecrypt(String str, int key) {
    try {
      // Two characters make one byte, so an odd trailing character is ignored.
      byte[] bytes = new byte[str.length() / 2];
      char[] chars = str.toCharArray();
      // The caller's key is folded with 0x31 once and then applied to every byte after the first.
      byte key2 = (byte) (key ^ 0x31);
      for (int i = 0; i < bytes.length; i++) {
        // Each character's position in the lookup string gives a nibble: the first of the pair is
        // shifted into the high four bits, and the second fills the low four.
        bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[(2 * i) + 1]));
      }
      bytes[0] = (byte) (bytes[0] ^ 0x73);
      for (int i2 = 1; i2 < bytes.length; i2++) {
        // Each byte is XORed with the already-decoded byte before it and with key2, so the loop
        // must run left to right. Reordering it would change every result after the first byte.
        bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key2);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception, such as an out-of-range index or an unknown charset, is printed and turned
      // into an empty string rather than thrown.
      e.printStackTrace();
      return "";
    }
  }

  private void getVideoUrl(
      final String VideoUrl,
      String type,
      final HashMap<String, String> params,
      final HashMap<String, String> header,
      String Id) {
    // The type string selects the request flavour. This branch appends the URL-encoded Id to the
    // URL and uses HttpRequest2.
    if (type.equals(stringDecrypt("", 111))) {
      http.HttpRequest2 req = new http.HttpRequest2();
      req.url = VideoUrl + codec.UrlCodec.encode(Id);
      req.params = params;
      req.headers = header;

      // The request is sent asynchronously, and the activity learns the outcome only through
      // onSuccess or onFailure.
      req.build()
          .enqueue(
              new ParseRequest(this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public final void onSuccess(int statusCode, Object response) {

                  // This cast sits outside the try, so a response that is not a String throws from
                  // here instead of being printed.
                  final String result = (String) response;
                  try {
                    // Only responses containing the marker change the screen. Any other response
                    // leaves the list and the button as they were.
                    if (result.contains(stringDecrypt(""))) {

                      // The transition must start before the visibility changes so that both views
                      // slide up from the bottom over 400 ms.
                      TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                      binding.rv.setVisibility(View.VISIBLE);
                      binding.fab.setVisibility(View.VISIBLE);

                      final String url = util.CardStyler.between(result, stringDecrypt(""), "");

                      // String.split treats its argument as a regular expression and drops
                      // trailing empty pieces.
                      String[] list = url.split(stringDecrypt(""));
                      for (final String u : list) {
                        handler.ParseTask executor =
                            new handler.ParseTask(this, u, 1);
                        // Each piece runs concurrently on a new cached pool, so the pieces can
                        // finish in any order.
                        Executors.newCachedThreadPool().execute(executor);
                      }

                      // The button gets its listener only after a successful, matching response.
                      binding.fab.setOnClickListener(
                          new listener.FabClickListener(0, this));
                    }
                  } catch (Exception e) {
                    // A failure partway through is printed and swallowed, so any steps already
                    // done, such as showing the views, stay in effect.
                    e.printStackTrace();
                  }
                }

                @Override
                public final void onFailure() {}

                // The one-argument calls inside this callback resolve to this method. It uses the
                // same scheme as the outer stringDecrypt, but with key 19 and 0x62 for the first
                // byte.
                public static String stringDecrypt(String str) {
                  try {
                    byte[] bytes = new byte[str.length() / 2];
                    char[] chars = str.toCharArray();
                    byte key2 = (byte) 19;
                    for (int i = 0; i < bytes.length; i++) {
                      bytes[i] =
                          (byte)
                              (("".indexOf(chars[2 * i]) << 4)
                                  | "".indexOf(chars[(2 * i) + 1]));
                    }
                    bytes[0] = (byte) (bytes[0] ^ 0x62);
                    for (int i2 = 1; i2 < bytes.length; i2++) {
                      bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key2);
                    }
                    return new String(bytes, "");
                  } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                  }
                }
              });
    }
    // This is checked independently of the branch above. It sends a plain HttpRequest to the URL
    // without the Id, and uses ParseTaskB and FabClickListener mode 1.
    if (type.equals(stringDecrypt("", 111))) {
      http.HttpRequest req = new http.HttpRequest();
      req.url = VideoUrl;
      req.params = params;
      req.headers = header;

      req.build()
          .enqueue(
              new ParseRequest(this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public final void onSuccess(int statusCode, Object response) {

                  final String result = (String) response;
                  try {
                    if (result.contains(stringDecrypt(""))) {

                      TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                      binding.rv.setVisibility(View.VISIBLE);
                      binding.fab.setVisibility(View.VISIBLE);

                      final String url = util.CardStyler.between(result, stringDecrypt(""), "");

                      String[] list = url.split(stringDecrypt(""));
                      for (final String u : list) {
                        handler.ParseTaskB executor =
                            new handler.ParseTaskB(1, this, u);
                        Executors.newCachedThreadPool().execute(executor);
                      }

                      binding.fab.setOnClickListener(
                          new listener.FabClickListener(1, this));
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }

                @Override
                public final void onFailure() {}

                // This is the same decoding again, with key 111 and 0x43 for the first byte, and
                // it serves the one-argument calls in this second callback.
                public static String stringDecrypt(String str) {
                  try {
                    byte[] bytes = new byte[str.length() / 2];
                    char[] chars = str.toCharArray();
                    byte key2 = (byte) 111;
                    for (int i = 0; i < bytes.length; i++) {
                      bytes[i] =
                          (byte)
                              (("".indexOf(chars[2 * i]) << 4)
                                  | "".indexOf(chars[(2 * i) + 1]));
                    }
                    bytes[0] = (byte) (bytes[0] ^ 0x43);
                    for (int i2 = 1; i2 < bytes.length; i2++) {
                      bytes[i2] = (byte) ((bytes[i2] ^ bytes[i2 - 1]) ^ key2);
                    }
                    return new String(bytes, "");
                  } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                  }
                }
              });
    }
  }

  private void onBackClicked(View _view) {
    onBackPressed();
  }

  /**
   * Item clicks are forwarded here, and it does nothing with them.
   */
  private static void onItemClicked(View _view, HashMap _item, int _position) {}

  // Entry point used by the back-button listener.
  public static void handleBackClick(AtlasActivity activity, View _view) {
    activity.onBackClicked(_view);
  }

  // Entry point used by the item-click listener.
  public static void handleItemClick(View _view, HashMap _item, int _position) {
    onItemClicked(_view, _item, _position);
  }

  /** The parse request; the parse tasks and their callbacks reach the activity through it. */
  public abstract static class ParseRequest extends util.ResponseCallback {
    /**
     * Gives each task that receives this callback a reference back to the activity.
     */
    public final AtlasActivity outer;

    ParseRequest(AtlasActivity outer) {
      super(1);
      this.outer = outer;
    }
  }
}
