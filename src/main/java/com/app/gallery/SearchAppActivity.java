/*
 * Runs a two-step search when the keyboard's search key is pressed. The user picks one
 * FirstActivity.lanzou entry in a single-choice dialog, and a first request goes to the value
 * stored in that entry. Text sliced from its response, together with the typed query, builds a
 * second request. That second request's response goes to SearchAppLoadCallback, which receives the
 * SearchRequest and so the activity and the chosen position.
 */
package com.app.gallery;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import util.CardStyler;
import util.ResponseCallback;
import handler.BackClickListener;
import http.HttpRequest;
import http.HttpRequest2;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
	HashMap<String, Object> map= new HashMap<>();
	public ArrayList<HashMap<String, Object>> listmap= new ArrayList<>();
	/**
	 * Set from the chosen entry just before the first request is sent.
	 */
	public String url;
	/**
	 * Nothing is sent until the user both presses search and confirms a row in the dialog.
	 */
	private void initData() {
		binding.searchText.setOnEditorActionListener((view, actionId, event) -> {
				// Only the search action is handled; any other action returns false, so the
				// system's default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// An empty query does nothing, yet the action is still reported as consumed
					// below.
					if (!TextUtils.isEmpty(String.valueOf((binding.searchText.getText())))) {
						InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 112));
						if (imm.isActive()) {
							imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
						}
						// Label i comes from entry i under one key, and the click handler relies
						// on that match; a missing value shows as the text null because of
						// String.valueOf.
						String[] listContent = new String[FirstActivity.lanzou.size()];
						for(int index = 0; index < FirstActivity.lanzou.size(); index++) {
								listContent[index] = String.valueOf(FirstActivity.lanzou.get(index).get(stringDecrypt("", 112)));
						}
						final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
						
						// The confirm button reads the checked row itself because the item list
						// has no listener of its own.
						builder.setPositiveButton(stringDecrypt("", 112), (dialoginterface, i) -> {
								var alertDialog = (AlertDialog)dialoginterface;
								
								var position = alertDialog.getListView().getCheckedItemPosition();
								// -1 means no row is checked, and then nothing is sent.
								if (position != -1) {
									url = String.valueOf(FirstActivity.lanzou.get(position).get(stringDecrypt("", 112)));
									CardStyler.showLoading(context);
									HttpRequest2 req = new HttpRequest2();
									req.url = url;
									// The first request carries this device's WebView default user
									// agent plus one fixed header.
									req.addHeader(stringDecrypt("", 112), WebSettings.getDefaultUserAgent(context));
									req.addHeader(stringDecrypt("", 112), stringDecrypt("", 112));
									req.build().enqueue(new SearchRequest(SearchAppActivity.this, position) {
											@Override
											public final void onSuccess(final int code, final Object result) {
												String responseStr = (String)result;
												try {
													// Later slices are taken from this cut, not from the
													// whole response.
													responseStr = CardStyler.between(responseStr,stringDecrypt2(""), stringDecrypt2(""));
													HttpRequest re = new HttpRequest();
													// The second address wraps the part of url between
													// two markers in a fixed prefix and suffix.
													re.url = stringDecrypt2("")
														+ CardStyler.between(url,stringDecrypt2(""), stringDecrypt2(""))
														+ stringDecrypt2("");
													re.addHeader(stringDecrypt2(""), CardStyler.between(responseStr,stringDecrypt2(""), stringDecrypt2("")));
													// The query is read when the first response arrives,
													// so it reflects any edit made while waiting.
													re.addHeader(stringDecrypt2(""), String.valueOf((binding.searchText.getText())));
													re.addParam(stringDecrypt2(""), stringDecrypt2(""));
													re.addParam(stringDecrypt2(""), stringDecrypt2(""));
													re.addParam(stringDecrypt2(""), WebSettings.getDefaultUserAgent(context));
													re.addParam(stringDecrypt2(""), stringDecrypt2(""));
													re.addParam(stringDecrypt2(""), stringDecrypt2(""));
													re.addParam(stringDecrypt2(""), stringDecrypt2(""));
													re.build().enqueue(new SearchAppLoadCallback(this));
													
												} catch(Exception e){
													e.printStackTrace();
												}
											}

											// Each pair of characters becomes one byte from two
											// table lookups. The first byte is XORed with 87, and
											// each later byte with the converted byte before it
											// and 42. Any exception returns an empty string.
											public static String stringDecrypt2(String s) { try { byte [] buf =new byte[s.length()/2]; char [] chars =s.toCharArray(); for(int i =0;i<buf.length;i++){ buf[i] =(byte) (("" .indexOf(chars[i*2]) <<4) |"" .indexOf(chars[i*2+1])); } byte xor = (byte)(42); buf[0] ^= 87; for (int i = 1; i < buf.length; i++) {buf[i] ^= buf[i - 1] ^ xor; } return new String(buf,""); }catch (Exception e){ e.printStackTrace();} return ""; }

											// Failures of the first request are ignored.
											@Override
											public final void onFailure() {}

										}
									);
								}
						} );
						// The cancel button has no listener, so it only closes the dialog.
						builder.setNegativeButton(stringDecrypt("", 112), null);
						
						// Row 0 starts checked, so confirming without touching the list picks the
						// first entry.
						builder.setSingleChoiceItems(listContent, 0, null);
						
						final AlertDialog dialog = builder.create();
						dialog.setTitle(stringDecrypt("", 112));
						dialog.show();
						// Integer division comes first, so a 1080 px screen gives 108 * 9 = 972,
						// and 1085 px also gives 972.
						WindowManager.LayoutParams _lp = dialog.getWindow().getAttributes(); _lp.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9; dialog.getWindow().setAttributes(_lp);
						dialog.getWindow().setWindowAnimations(R.style.AnimationFade);
						
					}
					return true;
				}
				return false;
		});
	}

	/**
	 * Uses the same scheme as stringDecrypt2 with 119 on the first byte and i2 XOR 93 as the chain
	 * key, which is 45 for the 112 used here.
	 */
	public static String stringDecrypt(String s, int i2) { try { byte [] buf =new byte[s.length()/2]; char [] chars =s.toCharArray(); for(int i =0;i<buf.length;i++){ buf[i] =(byte) (("" .indexOf(chars[i*2]) <<4) |"" .indexOf(chars[i*2+1])); } byte xor = (byte)(i2 ^ 93); buf[0] ^= 119; for (int i = 1; i < buf.length; i++) {buf[i] ^= buf[i - 1] ^ xor; } return new String(buf,""); }catch (Exception e){ e.printStackTrace();} return ""; }
  	
  	/**
  	 * Public static entry that lets code outside this class run the private back handler.
  	 */
  	public static void performBackClick(SearchAppActivity activity, View view) {
  		activity.onBackClick(view);
  	}
  	
  	private void onBackClick(final View _view) {
  		onBackPressed();
  	}
  	
  	@Override
  	public void initActivity(final android.os.Bundle _savedInstanceState) {
  		ImmersionBar immersionBar = ImmersionBar.with(this);
  		immersionBar.transparentStatusBar();
  		immersionBar.statusBarColor(R.color.transparent_color);
  		immersionBar.transparentNavigationBar();
  		immersionBar.keyboardEnable(false);
  		// 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark status bar text is
  		// used for every other mode value.
  		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
  		immersionBar.init();

  		binding.back.setOnClickListener(new BackClickListener(1, this));

  		CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
  		CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
  		initData();
  	}

  	/** The search request in the chosen folder; its callbacks reach the activity and the folder. */
  	public abstract static class SearchRequest extends ResponseCallback {
  		public final SearchAppActivity outer;
  		/**
  		 * Index of the chosen entry in FirstActivity.lanzou; it equals the dialog row.
  		 */
  		public final int position;

  		SearchRequest(SearchAppActivity outer, int position) {
  			super(1);
  			this.outer = outer;
  			this.position = position;
  		}
  	}
}
