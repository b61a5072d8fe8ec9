/*
 * Shows one catalogue entry and its download options. Text, icon and links arrive as intent
 * extras; a background page request then fills in the download button label, an info block and its
 * image. A "hot" strip shows up to six randomly chosen entries from a JSON list passed in the
 * intent, and tapping one reopens this activity with that entry's data and the same list. The
 * download dialog can load a resolved link into the WebView, whose download callback hands the
 * file to Aria, or open the link in a browser, or copy it.
 */
package com.app.gallery;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.AppListAdapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.databinding.ActivityAppDetailsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import http.HttpRequest;
import text.TextUtil;
import util.CardStyler;
import util.FileUtil;
import util.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Full entry list decoded from the intent; it is serialized again unchanged when another entry
     * is opened.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The random subset (at most six entries) that backs the hot-list adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last URL handed over by the WebView's download callback.
     */
    private String url;

    @Override
    public void initActivity(Bundle bundle) {
        final com.gyf.immersionbar.ImmersionBar immersionBarBin = ImmersionBar.with(this);
        immersionBarBin.transparentStatusBar();
        immersionBarBin.statusBarColor(R.color.white);
        immersionBarBin.transparentNavigationBar();
        immersionBarBin.keyboardEnable(false);
        // The whole uiMode value is compared, so any extra flag bits make the test true and give
        // dark status-bar icons.
        immersionBarBin.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBarBin.init();
        binding.back.setOnClickListener(this::onBackClick);
        CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        CardStyler.roundCorners(context, binding.bottom, 24, 24, 0, 0);
        // Fills the header from the extras and starts the page request before the list and adapter
        // are built.
        initData();
        // The WebView only has to reach a downloadable response; that response is routed to
        // startDownload instead of being shown.
        binding.webview.setDownloadListener(this::startDownload);
        binding.webview.setWebViewClient(new AppDetailsWebViewClient());
        binding.download.setOnClickListener(this::showOptionsDialog);
        // Gson returns null when the extra is missing, and the first size() call below then throws
        // the NullPointerException caught at the end.
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 33)), new AppDetailsListType().getType());
        try {
            // A short list is shown whole, in random order; a longer one has six distinct entries
            // drawn from it.
            if (list.size() < 6) {
                final int[] iLit = new int[list.size()];
                iLit[0] = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Picks indices by rejection: draw one at random, scan the slots already
                    // filled, and keep it only if it is new. With 4 entries the loop ends with
                    // some ordering of 0, 1, 2 and 3.
                    int random = (int) (Math.random() * (list.size()));
                    // 判断当前生成的数是否重复
                    int j = 0;
                    while (j < i && iLit[j] != random) {
                        j++;
                    }
                    // 重复则重新生成
                    if (j < i) {
                        // Stepping i back retries the same slot after the loop's i++, so the loop
                        // exits only once every slot holds a distinct index.
                        i--;
                    } else {
                        iLit[i] = random;
                    }
                }
                for (int j = 0; j < list.size(); j++) {
                    // Builds a new map holding the values of five looked-up keys, not a reference
                    // to the source map.
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    listmap.add(item);
                }
            } else {
                // Same rejection draw as above, filling exactly six slots from the range 0 to
                // size-1.
                final int[] iLit = new int[6];
                iLit[0] = 0;
                for (int i = 0; i < 6; i++) {
                    int random = (int) (Math.random() * (list.size()));
                    // 判断当前生成的数是否重复
                    int j = 0;
                    while (j < i && iLit[j] != random) {
                        j++;
                    }
                    // 重复则重新生成
                    if (j < i) {
                        i--;
                    } else {
                        iLit[i] = random;
                    }
                }
                for (int j = 0; j < 6; j++) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    item.put(stringDecrypt("", 33), list.get(iLit[j]).get(stringDecrypt("", 33)));
                    listmap.add(item);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // With no usable list, the hot section is hidden and the adapter below is given an
            // empty list.
            binding.hot.setVisibility(View.GONE);
        }
        BaseAdapter adapter = new AppListAdapter(listmap);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.rv.setAdapter(adapter);
    }

    /**
     * Starts a new instance of this screen for the tapped entry. Its extras are built from the
     * tapped map, and one of them from a piece of this screen's own extra plus the entry at the
     * same position in listmap.
     */
    private void onItemClick(View view, HashMap map, int position) {
        final Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 33), String.valueOf(map.get(stringDecrypt("", 33))).replace(stringDecrypt("", 33), ""));
        intent.putExtra(stringDecrypt("", 33), String.valueOf(map.get(stringDecrypt("", 33))));
        intent.putExtra(stringDecrypt("", 33), String.valueOf(map.get(stringDecrypt("", 33))));
        intent.putExtra(stringDecrypt("", 33), stringDecrypt("", 33) + map.get(stringDecrypt("", 33)));
        intent.putExtra(stringDecrypt("", 33), stringDecrypt("", 33) + CardStyler.between(getIntent().getStringExtra(stringDecrypt("", 33)), stringDecrypt("", 33), stringDecrypt("", 33)) + stringDecrypt("", 33) + listmap.get(position).get(stringDecrypt("", 33)));
        // Passes the full list, not the subset, so the next screen can draw its own random
        // selection.
        intent.putExtra(stringDecrypt("", 33), new Gson().toJson(list));
        startActivity(intent);
    }

    private void showOptionsDialog(View view) {
        // The buttons get null listeners here, and real ones are attached after showing, because
        // the Button views exist only once the dialog is shown. Listeners set directly on them do
        // not close the dialog automatically, so each handler calls dismiss itself.
        final AlertDialog dialog = new MaterialAlertDialogBuilder(this).setPositiveButton(stringDecrypt("", 33), null).setNegativeButton(stringDecrypt("", 33), null).setNeutralButton(stringDecrypt("", 33), null).create();
        // Title and message come from the shared FirstActivity.download map.
        dialog.setTitle(String.valueOf(FirstActivity.download.get(stringDecrypt("", 33))));
        dialog.setMessage(String.valueOf(FirstActivity.download.get(stringDecrypt("", 33))));
        dialog.setOnShowListener(i -> {
            final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            positiveButton.setOnClickListener(v -> loadInWebView(dialog, v));
            negativeButton.setOnClickListener(v -> openInBrowser(dialog, v));
            neutralButton.setOnClickListener(v -> copyLink(dialog, v));
        });
        dialog.show();
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is nine tenths of the screen, divided first. For a 1080-pixel screen that is
        // 1080/10*9 = 972. It is applied after show() so that it changes the dialog's live window.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void initData() {
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 33)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 33)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 33)));
        // Loads the icon at its source size with a 300 ms cross-fade.
        Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 33))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
        HttpRequest request = new HttpRequest();
        request.url = getIntent().getStringExtra(stringDecrypt("", 33));
        // Sends the device WebView's default user agent, so the server sees the same client the
        // WebView will later present.
        request.addHeader(stringDecrypt("", 33), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("")
            @Override
            public final void onSuccess(int code, Object response2) {
                final String zResponse = (String) response2;
                // Animates the layout changes caused by the text and image updates below.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    // The button label is the substring of the response between two markers.
                    binding.download.setText(CardStyler.between(zResponse, decodeInfo(""), decodeInfo("")));
                    if (zResponse.contains(decodeInfo(""))) {
                        final String realHtml = CardStyler.between(zResponse, decodeInfo(""), decodeInfo(""));
                        // Cuts the info fragment out of the response, strips its leading prefix as
                        // found by TextUtil.prefixOf, takes the part after a marker, turns the
                        // HTML into plain text and removes matches of a pattern.
                        binding.info.setText(HtmlCompat.fromHtml(CardStyler.between(realHtml.replace(TextUtil.prefixOf(realHtml), "").trim(), decodeInfo(""), ""), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().replaceAll(decodeInfo(""), ""));
                        // Both branches load the info image from the FirstActivity.lanzou entry
                        // selected by an int extra, index 0 when the extra is absent.
                        Glide.with(AppDetailsActivity.this).load(FirstActivity.lanzou.get(getIntent().getIntExtra(decodeInfo(""), 0)).get(decodeInfo(""))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);
                    } else {
                        Glide.with(AppDetailsActivity.this).load(FirstActivity.lanzou.get(getIntent().getIntExtra(decodeInfo(""), 0)).get(decodeInfo(""))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.infoImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 解密混淆后的字符串
            public static String decodeInfo(String zString) {
                try {
                    // Every two input characters form one byte. Each character's position in the
                    // alphabet string gives one nibble, high first, and an odd trailing character
                    // is dropped.
                    int length = zString.length() / 2;
                    char[] chars = zString.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 54;
                    // The first byte is XORed with 0xa. Each later byte becomes the previous
                    // output XOR the input byte XOR key 54, so the decoding is chained and
                    // order-dependent.
                    byte last = (byte) (bytes[0] ^ 0xa);
                    bytes[0] = last;
                    for (int i = 1; i < length; i++) {
                        last = (byte) (last ^ bytes[i] ^ key);
                        bytes[i] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An input shorter than two characters makes bytes[0] throw, which lands here
                    // and yields an empty string.
                    return "";
                }
            }

            // A failed request leaves the page as already shown.
            @Override
            public final void onFailure() {}
        });
    }

    private void loadInWebView(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Shows the shared loading dialog. It is closed by onFailure, or by startDownload once the
        // WebView reaches a download.
        CardStyler.showLoading(AppDetailsActivity.this);
        HttpRequest request = new HttpRequest();
        // Requests a variant of the entry URL made by a string replacement.
        request.url = getIntent().getStringExtra(stringDecrypt("", 33)).replace(stringDecrypt("", 33), stringDecrypt("", 33));
        request.addHeader(stringDecrypt("", 33), WebSettings.getDefaultUserAgent(AppDetailsActivity.this));
        request.build().enqueue(new ResponseCallback(1) {
            @SuppressLint("")
            @Override
            public final void onSuccess(int code, Object response2) {
                final String zResponse = (String) response2;
                try {
                    // The WebView address is two extracted substrings concatenated. Loading it is
                    // expected to end in the download callback.
                    binding.webview.loadUrl(CardStyler.between(zResponse, decodeLink(""), decodeLink("")) + CardStyler.between(zResponse, decodeLink(""), decodeLink("")));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If extraction throws, the entry's link is handed to another app through an
                    // intent instead. The loading dialog is left open on this path.
                    final Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra(decodeLink(""))));
                    final Intent intent = new Intent();
                    intent.setAction(decodeLink(""));
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            // 解密混淆后的字符串
            public static String decodeLink(String zString) {
                try {
                    int length = zString.length() / 2;
                    char[] chars = zString.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) 25;
                    // Same chained scheme as decodeInfo, with 0x51 applied to the first byte and
                    // key 25 after that.
                    byte last = (byte) (bytes[0] ^ 0x51);
                    bytes[0] = last;
                    for (int i = 1; i < length; i++) {
                        last = (byte) (last ^ bytes[i] ^ key);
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
                // Closes the loading dialog opened in loadInWebView, so the screen is not left
                // blocked.
                CardStyler.dialog.dismiss();
            }
        });
    }

    /**
     * Hands the URI from an extra to whichever app handles the intent action.
     */
    private void openInBrowser(AlertDialog dialog, View view) {
        dialog.dismiss();
        final Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 33)));
        final Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 33));
        intent.setData(uri);
        startActivity(intent);
    }

    private void startDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.url = url;
        try {
            // Wrapped in try because the static loading dialog may not exist when this path is
            // reached.
            CardStyler.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Queues the file in Aria, skipping its permission and path-occupied checks, under the
        // download directory in a folder named after the app, using the displayed entry name. An
        // extra from the intent is attached as the task's extend field.
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("", 33))).setFilePath(FileUtil.getDownloadPath() + stringDecrypt("", 33) + getString(R.string.app_name) + stringDecrypt("", 33) + binding.name.getText() + stringDecrypt("", 33)).create();
        // After queueing, control moves to the downloads screen.
        final Intent intent = new Intent(context, DownActivity.class);
        startActivity(intent);
    }

    private void copyLink(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Puts the entry's link on the clipboard as plain text and confirms with a toast.
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 33));
        final ClipData clip = ClipData.newPlainText(stringDecrypt("", 33), getIntent().getStringExtra(stringDecrypt("", 33)));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 33), Toast.LENGTH_SHORT).show();
    }

    // 解密混淆后的字符串
    public static String stringDecrypt(String zString, int zKey) {
        try {
            int length = zString.length() / 2;
            char[] chars = zString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With the argument 33 used throughout, the key is 0x21 ^ 0x27 = 0x06.
            byte key = (byte) (zKey ^ 0x27);
            byte last = (byte) (bytes[0] ^ 0x31);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }
            // The decoded bytes are read as a String in the charset named here; any failure,
            // including a bad charset name, returns an empty string.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
