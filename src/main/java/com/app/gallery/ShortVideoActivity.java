/*
 * Loads one short-video API entry, chosen by an index from the intent, and sends one request built
 * from the entry's address, headers and parameters. The intent's text goes URL-encoded into the
 * parameters, and the first of two request paths also appends it to the address. The entry's key
 * value picks the path in getVideoUrl, and the first path also shows the raw response in a dialog.
 * When a response holds a marker, the list is made visible and each separated piece after the
 * marker goes to a parse task on a background thread.
 */
package com.app.gallery;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xyrjk.adapter.ShortVideoAdapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import codec.UrlCodec;
import util.CardStyler;
import util.ResponseCallback;
import handler.DialogShowListener;
import handler.BackClickListener;
import handler.ParseTask;
import handler.ParseTaskB;
import http.HttpRequest;
import http.HttpRequest2;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
	public ShortVideoAdapter shortVideoAdapter;
	/**
	 * Backing list handed to the adapter in initActivity.
	 */
	private ArrayList<HashMap<String, Object>> listmap= new ArrayList<>();
	private void initData() {
		// A missing index extra falls back to entry 0.
		int index = getIntent().getIntExtra(stringDecrypt("", 54), 0);
		// Headers and parameters are stored in the entry as JSON objects and parsed into string
		// maps; in the parameters one piece of text is replaced by the URL-encoded intent text
		// before parsing.
		getVideoUrl(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 54))),
				String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 54))),
				new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 54))), new TypeToken<HashMap<String, String>>(){}.getType()),
				new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(index).get(stringDecrypt("", 54))).replace(stringDecrypt("", 54), UrlCodec.encode(getIntent().getStringExtra(stringDecrypt("", 54)))), new TypeToken<HashMap<String, String>>(){}.getType()),
				getIntent().getStringExtra(stringDecrypt("", 54)));
	}

	/**
	 * A key matching neither comparison sends nothing; head1 and param are set on the request as
	 * given.
	 */
	private void getVideoUrl(String url1, String key, HashMap<String, String> head1, HashMap<String, String> param, String str) {
		if (key.equals(stringDecrypt("", 54))) {
			HttpRequest2 request = new HttpRequest2();
			request.headers = head1;
			request.params = param;
			request.url = url1 + UrlCodec.encode(str);
			// Each callback is given the activity so the parse tasks started from it can reach it.
			request.build().enqueue(new ParseRequest(this) {
					@Override
					@SuppressLint("SimpleDateFormat")
					public final void onSuccess(final int code, final Object result) {
						String responseStr = (String) result;
						final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
						builder.setPositiveButton(CardStyler.getString(""), null);
						builder.setNegativeButton(CardStyler.getString(""), null);
						final AlertDialog dialog = builder.create();
						dialog.setTitle("");
						dialog.setMessage(responseStr);
						// DialogShowListener receives the dialog, context and response and runs
						// when the dialog is shown.
						dialog.setOnShowListener(new DialogShowListener(dialog, context, responseStr, 2));
						dialog.show();
						WindowManager.LayoutParams _lp = dialog.getWindow().getAttributes();
						// Nine tenths of the screen after integer division, e.g. 1080 px gives
						// 972.
						_lp.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
						dialog.getWindow().setAttributes(_lp);
						
						dialog.getWindow().setWindowAnimations(R.style.AnimationFade);
						try {
							// Without the marker nothing more happens and the list keeps its
							// current visibility.
							if (responseStr.contains(stringDecrypt(""))) {
								binding.rv.setVisibility(View.VISIBLE);
								// Each piece gets its own ParseTask on a newly created cached
								// thread pool, so pieces are parsed concurrently and may finish in
								// any order.
								for(String item : CardStyler.between(responseStr,stringDecrypt(""), "").split(stringDecrypt(""))) {
									ParseTask task = new ParseTask(this, item, 0);
									Executors.newCachedThreadPool().execute(task);
								}
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Uses the same scheme as the activity's stringDecrypt with 106 on the first
					// byte and 66 as the chain key.
					public static String stringDecrypt(String s) { try { byte [] buf =new byte[s.length()/2]; char [] chars =s.toCharArray(); for(int i =0;i<buf.length;i++){ buf[i] =(byte) (("" .indexOf(chars[i*2]) <<4) |"" .indexOf(chars[i*2+1])); } byte xor = (byte)(66); buf[0] ^= 106; for (int i = 1; i < buf.length; i++) {buf[i] ^= buf[i - 1] ^ xor; } return new String(buf,""); }catch (Exception e){ e.printStackTrace();} return ""; }

					// Request failures are ignored.
					@Override
					public final void onFailure() {}

				}
			);
		}
		// Second path: the address is used as stored, and the text reaches the server only through
		// the parameters.
		if (key.equals(stringDecrypt("", 54))) {
			HttpRequest request = new HttpRequest();
			request.headers = head1;
			request.params = param;
			request.url = url1;
			// No dialog on this path.
			request.build().enqueue(new ParseRequest(this) {
					@Override
					@SuppressLint("SimpleDateFormat")
					public final void onSuccess(final int code, final Object result) {
						String responseStr = (String) result;
						try {
							
							if (responseStr.contains(stringDecrypt(""))) {
								binding.rv.setVisibility(View.VISIBLE);
								for(String item : CardStyler.between(responseStr,stringDecrypt(""), "").split(stringDecrypt(""))) {
									// ParseTaskB takes its arguments in a different order from
									// ParseTask.
									ParseTaskB task = new ParseTaskB(0, this, item);
									Executors.newCachedThreadPool().execute(task);
								}
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Uses the same scheme with 26 on the first byte and 17 as the chain key.
					public static String stringDecrypt(String s) { try { byte [] buf =new byte[s.length()/2]; char [] chars =s.toCharArray(); for(int i =0;i<buf.length;i++){ buf[i] =(byte) (("" .indexOf(chars[i*2]) <<4) |"" .indexOf(chars[i*2+1])); } byte xor = (byte)(17); buf[0] ^= 26; for (int i = 1; i < buf.length; i++) {buf[i] ^= buf[i - 1] ^ xor; } return new String(buf,""); }catch (Exception e){ e.printStackTrace();} return ""; }

					@Override
					public final void onFailure() {}

				}
			);
		}
	}

	/**
	 * Each pair of characters becomes one byte from two table lookups. The first byte is XORed
	 * with 66, and each later byte with the converted byte before it and i2 XOR 91, which is 109
	 * for the 54 used here. Any exception returns an empty string.
	 */
	public static String stringDecrypt(String s, int i2) { try { byte [] buf =new byte[s.length()/2]; char [] chars =s.toCharArray(); for(int i =0;i<buf.length;i++){ buf[i] =(byte) (("" .indexOf(chars[i*2]) <<4) |"" .indexOf(chars[i*2+1])); } byte xor = (byte)(i2 ^ 91); buf[0] ^= 66; for (int i = 1; i < buf.length; i++) {buf[i] ^= buf[i - 1] ^ xor; } return new String(buf,""); }catch (Exception e){ e.printStackTrace();} return ""; }
  	
  	
  	private void onBackClick(final View _view) {
  		onBackPressed();
  		
  	}

  	// Item clicks are ignored.
  	private static void onItemClick(View view, HashMap map, int position) {}

  	/**
  	 * Public static entry the adapter's click lambda calls, since onItemClick is private.
  	 */
  	public static void handleItemClick(View view, HashMap map, int position) {
  		onItemClick(view, map, position);
  	}

  	/**
  	 * Public static entry that lets code outside this class run the private back handler.
  	 */
  	public static void performBackClick(ShortVideoActivity activity, View view) {
  		activity.onBackClick(view);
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
  		binding.back.setOnClickListener(new BackClickListener(5, this));

  		CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
  		CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);

  		// Keeps up to 9999 off-screen item views rather than recycling them, so scrolled-off items
  		// are not rebound.
  		binding.rv.setItemViewCacheSize(9999);

  		shortVideoAdapter = new ShortVideoAdapter(listmap);

  		shortVideoAdapter.setOnItemClickListener((view, item, position) -> handleItemClick(view, item, position));

  		RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
  		// New items slide up over 200 ms.
  		itemAnimator.setAddDuration(200L);
  		binding.rv.setItemAnimator(itemAnimator);

  		binding.rv.setAdapter(shortVideoAdapter);

  		// initData runs last, so the request goes out only after the adapter and animator are
  		// attached.
  		initData();

  	}

	/** The parse request; the parse tasks and their callbacks reach the activity through it. */
	public abstract static class ParseRequest extends ResponseCallback {
		public final ShortVideoActivity outer;

		ParseRequest(ShortVideoActivity outer) {
			super(1);
			this.outer = outer;
		}
	}
}
