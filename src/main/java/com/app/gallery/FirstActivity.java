/*
 * Splash screen that loads a remote configuration and then moves on to the main screen.
 * initActivity styles the bars and cards, opens a loading dialog and requests the first address in
 * urls; the response goes to handleResponse, which decrypts it into the static config fields,
 * fills the image and texts, and starts a per-second countdown that ends by clicking
 * materialbutton1 to open NewMainActivity. Failed requests and unparsable responses both raise
 * tries and either show showChoiceDialog to pick another address or close the task once MAX_TRIES
 * is reached. loadDialog must exist before any request, because every outcome dismisses it.
 */
package com.app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityFirstBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import crypto.CryptoUtil;
import http.HttpRequest2;
import util.CardStyler;

public class FirstActivity extends BaseActivity<ActivityFirstBinding>{
	
	/**
	 * Public static so the parsed configuration outlives this activity and can be read from other
	 * classes; handleResponse replaces each of these wholesale on success.
	 */
	public static HashMap<String,Object> config = new HashMap<>();
	public static HashMap<String,Object> download = new HashMap<>();
	public static ArrayList<HashMap<String,Object>> inform = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> fourItem = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> shortvideo_api = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> atlas_api = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> lanzou = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> app_top = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> banner = new ArrayList<>();
	public static ArrayList<HashMap<String,Object>> homeTools = new ArrayList<>();
	public static ArrayList<String> hotTools = new ArrayList<>();
	
	
	/**
	 * Failure counter shared by both failure paths; it also preselects the row in
	 * showChoiceDialog.
	 */
	int tries;
	
	/**
	 * Seconds left in the countdown; 5 is only a default, because handleResponse overwrites it
	 * from the config before the timer is scheduled.
	 */
	public int duration = 5;
	public Timer timer = new Timer();
	/**
	 * Runs on the Timer thread, so the body is posted to the UI thread before it touches duration
	 * or the views.
	 */
	TimerTask timerTask = new TimerTask() {
        @SuppressLint("")
        @Override
        public void run() {
            runOnUiThread(()->{
        		duration = duration - 1;
        		binding.time.setText(String.valueOf(duration));
        		// With duration 3 the label shows 2, 1 and 0 on successive ticks, and the third
        		// tick cancels the timer and triggers the same click as the user would.
        		if (duration <= 0){
        			timer.cancel();
        			binding.materialbutton1.callOnClick();
				}
            });
        }
    };
	
	AlertDialog loadDialog;
	
	/**
	 * urls and titles are read pairwise by index in showChoiceDialog, so the entries at the same
	 * position belong together.
	 */
	private String[] urls = {stringDecrypt("",61),
	stringDecrypt("",61),
	stringDecrypt("",61), stringDecrypt("",61),
	stringDecrypt("",61)};
	private String[] titles = {stringDecrypt("",61),
	stringDecrypt("",61), stringDecrypt("",61),
	stringDecrypt("",61), stringDecrypt("",61),
	stringDecrypt("",61)};
	/**
	 * Limits both the number of failures before the app task closes and the number of rows copied
	 * into the choice dialog.
	 */
	private final int MAX_TRIES = 5;
	
	// Decodes a hex string and undoes the chained XOR applied to it
	public static String stringDecrypt(String url, int key) {
	    try {
	        // Each byte is written as two hex characters, so an odd trailing character is ignored.
	        int length = url.length() / 2;
	        char[] charDecrypt = url.toCharArray();
	        byte[] byteArrayDecrypt = new byte[length];
	        for (int i = 0; i < length; i++) {
	            int high = "".indexOf(charDecrypt[i * 2]) << 4;
	            byteArrayDecrypt[i] = (byte) ("".indexOf(charDecrypt[i * 2 + 1]) | high);
	        }
	        // With key 61 the mask is 0x3d ^ 0x6b = 0x56.
	        byte mask = (byte) (key ^ 0x6b);
	        // Only the first byte uses the fixed 0x10 instead of the chain; for input bytes 0x41
	        // 0x20 the output is 0x51, then 0x51 ^ 0x20 ^ 0x56 = 0x27.
	        byte decrypt = (byte) (byteArrayDecrypt[0] ^ 0x10);
	        byteArrayDecrypt[0] = decrypt;
	        for (int i = 1; i < length; i++) {
	            // Each output byte depends on the previous decoded byte, so bytes must be
	            // processed strictly in order and a corrupt byte garbles everything after it.
	            decrypt = (byte) (decrypt ^ byteArrayDecrypt[i] ^ mask);
	            byteArrayDecrypt[i] = decrypt;
	        }
	        return new String(byteArrayDecrypt, "");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    // Any failure, including an empty input that leaves no first byte, yields an empty string
	    // rather than an exception.
	    return "";
	}
	
	// Same scheme as stringDecrypt, with the fixed key used for the response fields
	private static String responseDecrypt(String url) {
	    try {
	        int length = url.length() / 2;
	        char[] charDecrypt = url.toCharArray();
	        byte[] byteArrayDecrypt = new byte[length];
	        for (int i = 0; i < length; i++) {
	            int high = "".indexOf(charDecrypt[i * 2]) << 4;
	            byteArrayDecrypt[i] = (byte) ("".indexOf(charDecrypt[i * 2 + 1]) | high);
	        }
	        // Identical to stringDecrypt except for the fixed mask 10 and the first-byte constant
	        // 0x23.
	        byte mask = (byte) 10;
	        byte decrypt = (byte) (byteArrayDecrypt[0] ^ 0x23);
	        byteArrayDecrypt[0] = decrypt;
	        for (int i = 1; i < length; i++) {
	            decrypt = (byte) (decrypt ^ byteArrayDecrypt[i] ^ mask);
	            byteArrayDecrypt[i] = decrypt;
	        }
	        return new String(byteArrayDecrypt, "");
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	}
	
	private void showLoadingDialog(Context context) {
		// Best effort: if nothing has focus, getCurrentFocus returns null and the exception is
		// logged, and the dialog still opens.
		try {InputMethodManager imm = (InputMethodManager) context.getSystemService(stringDecrypt("",61));
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e){e.printStackTrace();}
		// The dialog is non-cancelable, so it stays until handleResponse or a failure path
		// dismisses it.
		loadDialog = new MaterialAlertDialogBuilder(context).create();
		@SuppressLint("InflateParams") View view = View.inflate(context, R.layout.loadlayout, null);
		loadDialog.setView(view);
		loadDialog.setCancelable(false);
		loadDialog.show();
		// show() must run before the window attributes are changed, since the size and dim
		// settings apply to the window that show() creates.
		Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("",61))));
		WindowManager.LayoutParams layoutParams = loadDialog.getWindow().getAttributes();
		// Both sides use screen width, giving a square; on a 1080 px wide screen that is 1080 / 5
		// * 3 = 648 px, and integer division drops the remainder first.
		layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		layoutParams.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		layoutParams.dimAmount = 0.6f;
		loadDialog.getWindow().setAttributes(layoutParams);
		loadDialog.getWindow().setWindowAnimations(R.style.PlaceHolderAddAnimation);
	}

	

	/**
	 * Sets up the system bars and cards, then opens the loading dialog before the first request so
	 * the callbacks always have one to dismiss.
	 */
	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		MaterialButton materialbutton1 = binding.materialbutton1;
		// The button serves as the title bar view
		if (materialbutton1 != null) {
			immersionBar.titleBarMarginTop(materialbutton1);
		}
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.transparentNavigationBar();
		// uiMode is compared with the exact combined value of normal type plus night mode, so dark
		// status-bar fonts and keyboard handling are turned off only in that exact case.
		immersionBar.keyboardEnable(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES));
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES));
		immersionBar.init();
		CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
		CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
		showLoadingDialog(context);
		makeHttpRequest(urls[0]);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it cannot fire a click on a destroyed activity.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * The network result arrives asynchronously, and all further flow continues from these
	 * callbacks.
	 */
	public void makeHttpRequest(String url) {
	    HttpRequest2 request = new HttpRequest2();
	    request.url = url;
	    request.build()
	        .enqueue(new util.ResponseCallback(1){
	            @Override
	            public void onSuccess(int code, Object content) {
					handleResponse((String) content);
				}
	            @Override
	            public void onFailure() {
					// After the fifth failure, finishAffinity closes every activity in this task
					// instead of asking again.
					tries++;
					if (tries >= MAX_TRIES) {
						loadDialog.dismiss();
						finishAffinity();
					} else {
						loadDialog.dismiss();
						showChoiceDialog(tries);
					}
				}
	        });
	}
	
	/**
	 * The response comes in one of two forms: a JSON wrapper whose nested field holds the
	 * ciphertext, or a body that is the ciphertext itself. Both forms are decrypted into the same
	 * config map.
	 */
	private void handleResponse(String responseBody) {
	    loadDialog.dismiss();
	    try {
	        HashMap<String, Object> parsedData;
	        // The presence of a marker string decides the form; the wrapper path descends two map
	        // levels before decrypting.
	        if (responseBody.contains(responseDecrypt(""))) {
	            HashMap<String, Object> map1 = new Gson().fromJson(responseBody, new ResponseMapTypeToken().getType());
	            HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(map1.get(responseDecrypt(""))), new ShortVideoMapTypeToken().getType());
	            HashMap<String, Object> map3 = new Gson().fromJson(new Gson().toJson(map2.get(responseDecrypt(""))), new ParsedMapTypeToken().getType());
	            String decryptUrl = CryptoUtil.decrypt(String.valueOf(map3.get(responseDecrypt("")
	            ))
	            ,responseDecrypt(""), responseDecrypt(""));
	            parsedData = new Gson().fromJson(decryptUrl, new ConfigMapTypeToken().getType());
	        } else {
	            String decryptUrl = CryptoUtil.decrypt(responseBody.trim()
	            ,responseDecrypt(""), responseDecrypt(""));
	            parsedData = new Gson().fromJson(decryptUrl, new MapTypeToken().getType());
	        }
	        // Each sub-value is serialized back to JSON and parsed again with a typed token,
	        // turning Gson's generic maps and lists into the declared field types.
	        config = parsedData;
	        inform = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new InformListTypeToken().getType());
	        download = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new DownloadMapTypeToken().getType());
	        fourItem = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new FourItemListTypeToken().getType());
			banner = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new BannerListTypeToken().getType());
	        app_top = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new MapListToken().getType()); 
	        lanzou = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new LanzouFolderItemListTypeToken().getType());
			homeTools = new Gson().fromJson(new Gson().toJson(config.get(responseDecrypt(""))), new HomeToolsListTypeToken().getType());
	        
	        // Animates the layout changes caused by the image and text updates that follow.
	        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
	        Glide.with(context).load(String.valueOf(config.get(responseDecrypt("")))).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
	        
	        binding.image.setOnClickListener(view -> {
        			try {
					binding.materialbutton1.callOnClick();
					} catch (Exception e) {}
				});
	        		
	        binding.name.setText(String.valueOf(config.get(responseDecrypt(""))));
	        binding.date.setText(String.valueOf(config.get(responseDecrypt(""))));
					// A missing or non-numeric value throws NumberFormatException and is handled
					// by the retry path below.
					duration = Integer.parseInt(String.valueOf(config.get(responseDecrypt(""))));
					// The first tick comes one second after the schedule call and then repeats
					// each second.
					timer.schedule(timerTask, 1000, 1000);
					// Finishing after startActivity keeps Back from returning to the splash
					// screen.
					binding.materialbutton1.setOnClickListener(view -> {
				timer.cancel();
				startActivity(new Intent(context, NewMainActivity.class));
				FirstActivity.this.finish();
				});

	    } catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
	        e.printStackTrace();
	        tries++;
	        if (tries >= MAX_TRIES) {
	            loadDialog.dismiss();
	            finishAffinity();
	        } else {
	            loadDialog.dismiss();
	            showChoiceDialog(tries);
	        }
	    }
	}


	
	/**
	 * defaultResponse is the failure count, so after two failures the third address is
	 * preselected.
	 */
	final void showChoiceDialog(int defaultResponse) {
		// Copies the first MAX_TRIES entries of titles and urls, keeping each row paired with its
		// address.
		String[] items = new String[MAX_TRIES];
		String[] urlsTry = new String[MAX_TRIES];
		for (int i = 0; i < MAX_TRIES; i++) {
			items[i] = titles[i];
			urlsTry[i] = urls[i];
		}
		MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(stringDecrypt("",61), (dialog, which) -> {
					AlertDialog inputDialog = (AlertDialog) dialog;
					// Returns -1 when no row is checked, and in that case no request is sent.
					int index = inputDialog.getListView().getCheckedItemPosition();
					if (index != -1) {
						makeHttpRequest(urlsTry[index]);
						tries = index;
					}
				})
				.setNegativeButton(stringDecrypt("",61), (dialog, which) -> {
					// Leaving the dialog closes the whole task, since the app cannot proceed
					// without a config.
					finishAffinity();
				})
				.setSingleChoiceItems(items, defaultResponse, null)
				.setCancelable(false);
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.setTitle(stringDecrypt("",61));
		alertDialog.show();
		WindowManager.LayoutParams windowparams = Objects.requireNonNull(alertDialog.getWindow()).getAttributes();
		// Integer division first: 1080 / 10 * 9 = 972 px on a 1080 px wide screen.
		windowparams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
		alertDialog.getWindow().setAttributes(windowparams);
		alertDialog.getWindow().setWindowAnimations(R.style.PlaceHolderAddAnimation);
	}
}
