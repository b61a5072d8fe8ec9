/*
 * Shows a web page in the app and turns its download requests into a three-way choice.
 * initActivity reads the title and address from the launching intent, builds an AgentWeb view with
 * the two custom clients, and attaches SimpleDownloadListener, which forwards every download
 * request to showDownloadDialog. The dialog either queues the file with Aria and opens
 * DownActivity, passes the link to another app, or copies it to the clipboard. Back presses walk
 * the WebView history before the activity closes.
 */
package com.app.gallery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.xyrjk.adapter.SwitchListAdapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;
import util.FileUtil;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    /**
     * Both clients are passed to the AgentWeb builder in initActivity and receive that WebView's
     * callbacks.
     */
    private WebViewClient mWebViewClient = new BrowserWebViewClient();
    private WebChromeClient mWebChromeClient = new BrowserChromeClient();
    /**
     * Set in initActivity; onBackPressed and onDestroy dereference it, so they rely on
     * initActivity having run first.
     */
    public AgentWeb mAgentWeb;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent_color).transparentNavigationBar().keyboardEnable(false).statusBarDarkFont((getResources().getConfiguration().uiMode) != 33).init();
        binding.back.setOnClickListener(v -> onBackClick(v));
        CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.title.setText(getIntent().getStringExtra(stringDecrypt("", 101)));

        // The view fills binding.scroll (-1 is match-parent in both directions) and loads the
        // address from the same intent extra lookup the title uses.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.red1))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 101)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Every download the page starts is routed to showDownloadDialog.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new SimpleDownloadListener(this));


        //切换布局
        String[] items = {stringDecrypt("", 101), stringDecrypt("", 101), stringDecrypt("", 101)};
        String[] itemsURLs = {"", "", ""};
        // Row i pairs items[i] with itemsURLs[i], so both arrays must keep the same length and
        // order.
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 101), items[i]);
            item.put(stringDecrypt("", 101), itemsURLs[i]);
            data.add(item);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(data);
        adapter.setOnItemClickListener((v, item, position) -> onSwitchItemClick(items, v, item, position));
        binding.switchRv.setAdapter(adapter);

        binding.switchLayout.setOnClickListener(v -> hideSwitchLayout(v));
        binding.iconCard.setOnClickListener(v -> showSwitchLayout(v));



        initData();
    }

    private void initData() {

    }

    //返回
    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses return to the first page and a
        // third finishes the activity.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    private void copyLinkToClipboard(AlertDialog dialog, String url, View v) {
        dialog.dismiss(); // 点击一次后dismiss弹窗
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 101));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 101), url);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 101), Toast.LENGTH_SHORT).show();
    }


    /**
     * Buttons get null listeners at build time and their real handlers in onShow, because
     * getButton only returns them once the dialog is shown.
     */
    private void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 101), null)
                .setNegativeButton(stringDecrypt("", 101), null)
                .setNeutralButton(stringDecrypt("", 101), null)
                .create();
        dialog.setTitle(stringDecrypt("", 101));
        dialog.setMessage(stringDecrypt("", 101));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Listeners set straight on the Buttons replace AlertDialog's automatic dismissal,
                // so every handler dismisses the dialog itself.
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);


                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Aria skips its permission and occupied-path checks, keeps an intent
                        // extra as the task's extend field, and saves under a folder path built
                        // from the download directory and the app name, using the guessed file
                        // name after decodeFileName.
                        dialog.dismiss(); // 点击一次后dismiss弹窗
                        //Aria下载
                        Aria.download(context)
                                .load(url)     //读取下载地址
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(getIntent().getStringExtra(stringDecrypt("", 101)))
                                .setFilePath(FileUtil.getDownloadPath() + stringDecrypt("", 101) + getString(R.string.app_name) + stringDecrypt("", 101) + decodeFileName(URLUtil.guessFileName(url, contentDisposition, mimeType))) //设置文件保存的完整路径
                                .create();   //启动下载
                        // DownActivity lists all Aria tasks, so the one just created shows up
                        // there.
                        startActivity(new Intent(context, DownActivity.class));
                    }
                });

                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss(); // 点击一次后dismiss弹窗
                        Uri uri = null;
                        // Any exception from parsing the link or starting the intent, such as no
                        // app handling it, is printed and the dialog stays closed.
                        try {
                            uri = Uri.parse(url);
                            Intent intent = new Intent();
                            intent.setAction(stringDecrypt("", 101));
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                button3.setOnClickListener(v -> copyLinkToClipboard(dialog, url, v));

            }
        });
        dialog.show();
        // Width is set after show(): integer division runs first, so a 1080 px screen gives 1080 /
        // 10 * 9 = 972, and a 1085 px screen also gives 972.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9; // 设置对话框宽度为屏幕宽度的90%
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * Decodes URL escapes (plus signs become spaces) and keeps only the text after the last slash
     * or backslash; a malformed escape leaves the raw name. Example: "dir%2Fmy+app.apk" becomes
     * "dir/my app.apk", then "my app.apk".
     */
    private static String decodeFileName(String name) {
        String decoded;
        try {
            decoded = URLDecoder.decode(name);
        } catch (IllegalArgumentException e) {
            decoded = name;
        }
        // With no separator, lastIndexOf gives -1 for both, and max(-1, -1) + 1 = 0 keeps the
        // whole string.
        decoded = decoded.substring(Math.max(decoded.lastIndexOf('/'), decoded.lastIndexOf('\\')) + 1);
        // Example: "files%2F" decodes to "files/", which leaves "", so the undecoded "files%2F" is
        // returned.
        if (decoded.isEmpty() || decoded.equals(".") || decoded.equals("..")) {
            return name;
        }
        return decoded;
    }

    private void onSwitchItemClick(String[] items, View v, HashMap item, int position) {
        // Picking any row closes the panel exactly as hideSwitchLayout does.
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.iconCard);

        if (items[0].equals(item.get(stringDecrypt("", 101)))) {

        }
        if (items[1].equals(item.get(stringDecrypt("", 101)))) {

        }

    }

    private void hideSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.iconCard);//切换布局
    }

    /**
     * hideSwitchLayout passes the same two cards to CardStyler.transform in reverse order, and its
     * INVISIBLE keeps the panel's space in the layout.
     */
    private void showSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        CardStyler.transform(binding.getRoot(), binding.iconCard, binding.switchCard);//切换布局
    }

    /**
     * 字符串解密
     */
    public static String stringDecrypt(String string, int seed) {
        // Each character pair becomes one byte, high four bits then low four, from the characters'
        // positions in chaticK, and an odd last character is dropped. The first byte is XORed with
        // a constant and each later byte with the previous result and a seed-derived key, so every
        // byte depends on all the bytes before it. Any exception is printed and an empty string is
        // returned.
        try {
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[len];
            String chaticK = "";
            for (int i = 0; i < len; ++i) {
                int pos = i * 2;
                bytes[i] = (byte) (chaticK.indexOf(chars[pos]) << 4 | chaticK.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (seed ^ 0x4E);
            byte prev = (byte) (bytes[0] ^ 0x76);
            bytes[0] = prev;
            for (int i = 1; i < len; ++i) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps an explicit activity reference and passes all five download parameters unchanged to
     * showDownloadDialog.
     */
    private static class SimpleDownloadListener implements DownloadListener {
        private BrowserActivity activity;

        public SimpleDownloadListener(BrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            activity.showDownloadDialog(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }


}
