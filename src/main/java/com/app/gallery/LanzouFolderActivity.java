/*
 * Shows the contents of a shared folder page whose address arrives in the launching intent.
 * Pull-to-refresh fetches that page, reads the folder's query fields, an optional description and
 * any subfolder entries from its text, then posts those fields to a second address to get the file
 * list. Load-more repeats both requests with the page counter raised by one. The fields kept
 * between requests link the two flows, so a load-more only makes sense after a refresh has filled
 * them. Static bridge methods let the separate listener classes reach the private handlers, and a
 * bottom sheet shows the description with a copy action.
 */
package com.app.gallery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityLanzouFolderBinding;
import com.app.xyrjk.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import http.HttpRequest2;
import listener.DialogButtonListener;
import listener.DismissClickListener;
import handler.BackClickListener;
import listener.SearchClickListener;
import listener.ToolClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.CardStyler;
import util.ResponseCallback;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
/**
 * Query fields cut from the folder page on each refresh and sent again on every load-more; page is
 * kept as decimal text and parsed whenever it changes.
 */
private String folderId, type, uid, page, reply, token, key, uploader,text,vip;
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows for display, with subfolder entries added first during a refresh; it is emptied at the
     * start of every refresh.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Subfolder entries from the latest refresh, copied into listmap once they have all been
     * parsed.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * The view argument is ignored; only the dialog is dismissed.
     */
    private static void closeDialog(BottomSheetDialog b, View v) {
        b.dismiss();
    }
/**
 * Raises the page counter before any request is made, so both requests below carry the new number;
 * the outer page request's failure undoes the increment.
 */
private void loadNextPage(RefreshLayout layout) {
        try {
            // A null or non-numeric page, for example a load-more before any refresh has set it,
            // throws NumberFormatException, which is caught at the end and ends the load-more as
            // failed.
            page = String.valueOf(Integer.parseInt(page) + 1);
            HttpRequest2 req2 = new HttpRequest2();
            {
                req2.url = getIntent().getStringExtra(stringDecrypt("", 0x7a));
                req2.addHeader(stringDecrypt("", 0x7a), WebSettings.getDefaultUserAgent(context));
                // Inside this anonymous callback, this is the PageRequest, whose outer field gives
                // the activity.
                req2.build().enqueue(new PageRequest(this) {
                    @Override
                    public void onSuccess(int responseCode, Object body) {
                        final String response = (String) body;
                        try {
                            // The outer page is fetched again only to reach this second request;
                            // the cut here is not kept.
                            CardStyler.between(response, decodeString(""), decodeString(""));
                            HttpRequest req3 = new HttpRequest();
                            {
                                // The address is built by cutting a part out of the intent extra
                                // and wrapping it in a fixed prefix and suffix; requireNonNull
                                // throws if the extra is absent, and that is caught below.
                                req3.url = decodeString("") + CardStyler.between(Objects.requireNonNull(getIntent().getStringExtra(decodeString(""))), decodeString(""), decodeString("")) + decodeString("");
                                req3.addHeader(decodeString(""), WebSettings.getDefaultUserAgent(context));
                                // The same fields as in a refresh are posted, only with page
                                // raised by one.
                                req3.addParam(decodeString(""), type);
                                req3.addParam(decodeString(""), folderId);
                                req3.addParam(decodeString(""), uid);
                                req3.addParam(decodeString(""), page);
                                req3.addParam(decodeString(""), reply);
                                req3.addParam(decodeString(""), token);
                                req3.addParam(decodeString(""), key);
                                req3.addParam(decodeString(""), uploader);
                                req3.build().enqueue(new LanzouFolderLoadMoreCallback(this));
                            }
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Decodes a hex string with a chained XOR
                    public static String decodeString(String value) {
                        // Reads the text as hex pairs: each character's position in a lookup
                        // string gives one nibble, and two nibbles make a byte. The first byte is
                        // XORed with 0x70, and each later byte with the byte already decoded
                        // before it and 42, so one bad byte alters every byte that follows it. The
                        // bytes become a String in the named charset, and any exception returns an
                        // empty string.
                        try {
                            int len = value.length() / 2;
                            char[] chars = value.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1]))));
                                if (i == 0) {
                                    bytes[i] = (byte) (bytes[i] ^ 0x70);
                                } else {
                                    bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 42);
                                }
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Rolls back the increment so the next load-more asks for the same page
                        // again.
                        page = String.valueOf(Integer.parseInt(page) - 1);
                        layout.finishLoadMore(false);

                    }


                });
            }
        } catch (
                NumberFormatException e) {
            e.printStackTrace();
            layout.finishLoadMore(false);
        }
    }
/**
 * Clearing all three lists first makes a refresh replace the shown rows rather than add to them.
 */
private void loadFirstPage(RefreshLayout layout) {
        listmap.clear();
        list.clear();
        folder.clear();
        try {
            HttpRequest2 req2 = new HttpRequest2();
            {
                req2.url = getIntent().getStringExtra(stringDecrypt("", 0x7a));
                req2.addHeader(stringDecrypt("", 0x7a), WebSettings.getDefaultUserAgent(context));
                req2.build().enqueue(new PageRequest(this) {
                    @Override
                    public void onSuccess(int responseCode, Object body) {
                        final String response = (String) body;
                        try {
                            // Most fields are cut from this one block of the page rather than from
                            // the whole response.
                            final String string = CardStyler.between(response, decodeString(""), decodeString(""));
                            type = CardStyler.between(string, decodeString(""), decodeString(""));
                            folderId = CardStyler.between(string, decodeString(""), decodeString(""));
                            uid = CardStyler.between(string, decodeString(""), decodeString(""));
                            // Page, token and key are found in two steps: a name is cut from the
                            // block, then the value is taken from the full response after that
                            // name plus a fixed suffix.
                            page = CardStyler.between(response, CardStyler.between(string, decodeString(""), decodeString("")) + decodeString(""), decodeString(""));

                            reply = CardStyler.between(string, decodeString(""), decodeString(""));
                            token = CardStyler.between(response, CardStyler.between(string, decodeString(""), decodeString("")) + decodeString(""), decodeString(""));
                            key = CardStyler.between(response, CardStyler.between(string, decodeString(""), decodeString("")) + decodeString(""), decodeString(""));
                            uploader = CardStyler.between(string, decodeString(""), decodeString(""));


                            // The description card appears only when the page carries its marker;
                            // otherwise the card is hidden so a description from an earlier
                            // refresh does not remain.
                            if (response.contains(decodeString(""))) {

                                {
                                    // The delayed transition animates the card appearing over 400
                                    // ms.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                                    binding.contentCard.setVisibility(View.VISIBLE);
                                    binding.content.setText(CardStyler.between(response, decodeString(""), decodeString("")));
                                }

                            } else {
                                binding.contentCard.setVisibility(View.GONE);
                            }
                            // This has its own try, so a failure while parsing subfolders does not
                            // stop the file request below from being sent.
                            try {
                                {
                                    if (response.contains(decodeString(""))) {
                                        String[] item2 = CardStyler.between(response, decodeString(""), "").split(decodeString(""));
                                        for (String item2_ : item2) {
                                            // A new map for each entry, hiding the field of the
                                            // same name, so rows in folder never share one map
                                            // object.
                                            HashMap<String, Object> map1 = new HashMap<>();
                                            map1.put(decodeString(""), CardStyler.between(item2_, decodeString(""), decodeString("")));
                                            map1.put(decodeString(""), CardStyler.between(item2_, decodeString(""), decodeString("")));
                                            map1.put(decodeString(""), CardStyler.between(item2_, decodeString(""), decodeString("")));
                                            // The fourth key always gets the same fixed value for
                                            // each subfolder entry.
                                            map1.put(decodeString(""), decodeString(""));
                                            folder.add(map1);
                                        }
                                        // Subfolder rows go into listmap before any file rows from
                                        // the file request arrive.
                                        listmap.addAll(folder);
                                    }
                                }
                            } catch (
                                    Exception e) {
                                e.printStackTrace();
                            }
                            {
                                HttpRequest req3 = new HttpRequest();
                                // Posts the fields just parsed to an address built from the intent
                                // extra; this needs every field above to have been set in this
                                // same response.
                                req3.url = decodeString("") + CardStyler.between(Objects.requireNonNull(getIntent().getStringExtra(decodeString(""))), decodeString(""), decodeString("")) + decodeString("");
                                req3.addHeader(decodeString(""), WebSettings.getDefaultUserAgent(context));
                                req3.addParam(decodeString(""), type);
                                req3.addParam(decodeString(""), folderId);
                                req3.addParam(decodeString(""), uid);
                                req3.addParam(decodeString(""), page);
                                req3.addParam(decodeString(""), reply);
                                req3.addParam(decodeString(""), token);
                                req3.addParam(decodeString(""), key);
                                req3.addParam(decodeString(""), uploader);
                                req3.build().enqueue(new LanzouFolderRefreshCallback(this));
                            }
                        } catch (
                                Exception e) {
                            // Any parsing failure ends the refresh as failed, so the refresh
                            // indicator stops.
                            e.printStackTrace();
                            binding.srl.finishRefresh(false);
                        }
                    }

                    // Decodes a hex string with a chained XOR
                    public static String decodeString(String value) {
                        // Same hex-pair scheme as the load-more decoder, but the first byte is
                        // XORed with 0x0a and each later byte with the decoded byte before it and
                        // 106.
                        try {
                            int len = value.length() / 2;
                            char[] chars = value.toCharArray();
                            byte[] bytes = new byte[len];
                            for (int i = 0; i < len; i++) {
                                bytes[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1]))));
                                if (i == 0) {
                                    bytes[i] = (byte) (bytes[i] ^ 0x0a);
                                } else {
                                    bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 106);
                                }
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure() {
                        binding.srl.finishRefresh(false);

                    }


                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
/**
 * The same listener type handles refresh and load-more. Both are registered before autoRefresh, so
 * the automatic refresh that starts the first load reaches a listener.
 */
private void initData() {
        binding.srl.setOnRefreshListener(new ToolClickListener(this));
        binding.srl.setOnLoadMoreListener(new ToolClickListener(this));
        binding.srl.autoRefresh();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.transparent_color);
        immersionBar.transparentNavigationBar();
        immersionBar.keyboardEnable(false);
        // Dark status bar text is used unless the whole uiMode equals 0x21, which is
        // UI_MODE_NIGHT_YES with UI_MODE_TYPE_NORMAL; any other combination of flags also gives
        // dark text.
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.init();

        binding.back.setOnClickListener(new BackClickListener(3, this));

        {
            // The first card gets radius 18 on the first two corners and none on the last two; the
            // second card gets 24 on all four.
            CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
            CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        }
        initData();
        // Tapping the description card opens it in the bottom sheet.
        binding.contentCard.setOnClickListener(new SearchClickListener(0, this));
    }

    private void goBack(View v) {
        onBackPressed();
    }
/**
 * Runs from the show listener, because the sheet's design_bottom_sheet frame is only looked up
 * once the dialog is showing; requireNonNull throws if it is not found.
 */
private void setupSheet(BottomSheetDialog b, DialogTextBinding bb, DialogInterface di) {
        FrameLayout d = Objects.requireNonNull(b.findViewById(R.id.design_bottom_sheet));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(d);
        // Opens the sheet fully expanded instead of at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int state) {

            }

            @Override
            public void onSlide(@NonNull View sheet, float slide) {
                // The cast needs the handle line to sit in a ConstraintLayout, or a
                // ClassCastException is thrown while sliding.
                ViewGroup.MarginLayoutParams par = (ConstraintLayout.LayoutParams) bb.line.getLayoutParams();
                {
                    // The slide offset runs from -1 (hidden) to 1 (expanded), so the handle is 0
                    // dp wide when hidden, 40 dp at peek height and 80 dp when expanded.
                    par.width = CardStyler.dp(LanzouFolderActivity.this.context, 40 * (slide + 1));
                }
                bb.line.setLayoutParams(par);
            }
        });

    }

    /**
     * Closes the sheet first, then copies the description text shown in the activity as plain text
     * and confirms with a short toast.
     */
    private void copyText(BottomSheetDialog b, View v) {
        b.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 0x7a));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 0x7a), String.valueOf(binding.content.getText()));
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 0x7a), Toast.LENGTH_SHORT).show();
    }

    private void openDetail(View v) {
        // This local binding hides the activity's field, so the activity's views are reached
        // through this.binding below.
        DialogTextBinding binding = DialogTextBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog b = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        b.setContentView(binding.getRoot());
        b.setOnShowListener(di -> setupSheet(b, binding, di));

        b.show();
        // Window animations are set after show, once the dialog's window exists.
        b.getWindow().setWindowAnimations(R.style.DialogAnimationTheme);

        CardStyler.roundCorners(context, binding.getRoot(), 24, 24, 0, 0);
        {
            // The sheet shows the same text as the description card.
            binding.subTitle.setText(String.valueOf(this.binding.content.getText()));
            binding.button1.setOnClickListener(new DismissClickListener(b, 0));
            binding.button2.setOnClickListener(new DialogButtonListener(this, b, 1));
        }
    }

    // Decodes a hex string with a chained XOR derived from the given key
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1]))));
                if (i == 0) {
                    bytes[i] = (byte) (bytes[i] ^ 0x47);
                } else {
                    bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ (key ^ 0x2f));
                }
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static bridges let listener classes that hold a target reach the private handlers;
     * each one only delegates.
     */
    public static void dismissSheet(BottomSheetDialog b, View v) {
        closeDialog(b, v);
    }

    public static void loadMore(LanzouFolderActivity target, RefreshLayout layout) {
        target.loadNextPage(layout);
    }

    public static void copyContent(LanzouFolderActivity target, BottomSheetDialog b, View v) {
        target.copyText(b, v);
    }

    public static void refreshData(LanzouFolderActivity target, SmartRefreshLayout layout) {
        target.loadFirstPage(layout);
    }

    public static void showDetailDialog(LanzouFolderActivity target, View v) {
        target.openDetail(v);
    }

    public static void onBackClick(LanzouFolderActivity target, View v) {
        target.goBack(v);
    }

    /** The folder page request; its callbacks reach the activity. */
    public abstract static class PageRequest extends ResponseCallback {
        public final LanzouFolderActivity outer;

        PageRequest(LanzouFolderActivity outer) {
            super(1);
            this.outer = outer;
        }
    }
}
