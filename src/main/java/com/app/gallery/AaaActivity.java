/*
 * Sets up a screen with see-through system bars, a back button that closes it, and two cards with
 * rounded corners. It loads no data, because initData is empty. initActivity does all of the setup
 * in one pass. The static handleBackClick method routes a click back into the instance, which then
 * runs onBackPressed.
 */
package com.app.gallery;

import android.os.Bundle;
import android.view.View;

import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

import handler.BackClickListener;
import util.CardStyler;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {
  @Override
  public void initActivity(final Bundle _savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.statusBarColor(R.color.transparent_color);
    immersionBar.transparentNavigationBar();
    immersionBar.keyboardEnable(false);
    // Dark status-bar icons are used for every uiMode except exactly 33, so any other combination
    // of mode flags counts as a light background.
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    binding.back.setOnClickListener(
        new BackClickListener(0, AaaActivity.this));
    CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
    CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
    initData();
  }

  private void initData() {}

  private void onBackClicked(View _view) {
    onBackPressed();
  }

  // Entry point used by the back-button listener.
  public static void handleBackClick(AaaActivity activity, View _view) {
    activity.onBackClicked(_view);
  }
}
