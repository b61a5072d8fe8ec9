/*
 * Builds the main screen from three fragments in a ViewPager2, each tab titled by TITLES at that
 * page's position.
 */
package com.app.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.music.fragment.OneFragment;
import com.app.music.fragment.ThreeFragment;
import com.app.music.fragment.TwoFragment;
import com.app.xyrjk.adapter.ViewPager2Adapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityNewMainBinding;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/** The main screen: the home, app library and notices pages, with a tab each. */
public class NewMainActivity extends BaseActivity<ActivityNewMainBinding> {
  /**
   * Order must match the fragments added below: position 0 is OneFragment and gets tab_home.
   */
  private static final int[] TITLES = {R.string.tab_home, R.string.tab_apps, R.string.tab_notices};

  @Override
  public void initActivity(Bundle savedInstanceState) {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new OneFragment());
    fragments.add(new TwoFragment());
    fragments.add(new ThreeFragment());
    // A limit equal to the page count keeps every page alive once created, so switching tabs does
    // not rebuild them.
    binding.viewpager.setOffscreenPageLimit(fragments.size());
    binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
    // attach links the tab strip to the pager; the lambda runs per tab and indexes TITLES by
    // position.
    new TabLayoutMediator(binding.tabs, binding.viewpager,
        (tab, position) -> tab.setText(TITLES[position])).attach();
  }
}
