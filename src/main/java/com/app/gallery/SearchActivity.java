/*
 * Drives a search screen where the user picks a category from a sliding panel, types a query, and
 * sees results as tabbed fragment pages. initActivity wires the text field, the category list and
 * the click handlers, then calls switchTab once. Later searches and category picks call switchTab
 * again, which clears and refills the shared titles and fragments lists and rebinds the pager and
 * tab strip. The tab title callbacks read titles by position, so both lists must stay in the same
 * order. The web page fragment kept in a field is also used by back handling and is destroyed with
 * the activity.
 */
package com.app.gallery;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xyrjk.adapter.SwitchListAdapter;
import com.app.xyrjk.adapter.ViewPager2Adapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivitySearchBinding;
import com.app.music.fragment.HlxAppFragment;
import com.app.music.fragment.HlxSqAppFragment;
import com.app.music.fragment.MusicOneFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.SniffAudioFragment;
import com.app.music.fragment.SniffImageFragment;
import com.app.music.fragment.SniffVideoFragment;
import com.app.music.fragment.SniffWebFragment;
import com.app.music.fragment.StickerFragment;
import com.app.music.fragment.VxatAppFragment;
import com.app.music.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.CardStyler;

/**
 * 混合搜索
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Parallel to titles: page i of the pager shows fragments.get(i) under titles.get(i). Both
     * lists are rebuilt together on every switchTab call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Public references to the pages most recently built by switchTab. Each is replaced whenever
     * its category is rebuilt. sniffWebFragment stays non-null after its first build and is read
     * by onBackPressed and onDestroy.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public StickerFragment stickerFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.white);
        immersionBar.transparentNavigationBar();
        // 33 = night mode on a normal device type
        immersionBar.keyboardEnable(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Watches the query field so that emptying it collapses the results and any edit updates
        // the action label.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Decodes a string in two passes. First, each pair of characters becomes one byte,
            // with the first character's index in an alphabet string as the high nibble and the
            // second's as the low one, so 8 characters give 4 bytes; on odd length the last
            // character is dropped. Then byte 0 is XORed with 0x39, and each later byte is XORed
            // with the already decoded byte before it and with 67. Any exception is printed and an
            // empty string is returned.
            public static String decryptText(String encrypted) {
                try {
                    final int strlen = encrypted.length();
                    byte[] bt = new byte[strlen / 2];
                    char[] c = encrypted.toCharArray();
                    for (int i = 0; i + 1 < strlen; i += 2) {
                        bt[i / 2] = (byte) (("".indexOf(c[i]) << 4) | "".indexOf(c[i + 1]));
                    }
                    for (int i = 0; i < bt.length; i++) {
                        bt[i] = i == 0 ? (byte) (bt[i] ^ 0x39) : (byte) (bt[i - 1] ^ bt[i] ^ 67);
                    }
                    return new String(bt, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the tab strip and pager with an animation.
                // beginDelayedTransition must run before the visibility changes so that
                // AutoTransition captures the before and after layouts. A non-empty field only
                // updates the label.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decryptText(""));
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decryptText(""));
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        // Three parallel arrays of six entries each; the loop below indexes all three by the same
        // i, so they must keep equal lengths.
        String[] switchName = new String[]{
                stringDecrypt("", 11), stringDecrypt("", 11),
                stringDecrypt("", 11), stringDecrypt("", 11), stringDecrypt("", 11),
                stringDecrypt("", 11)
        };
        String[] switchImages = new String[]{
                stringDecrypt("", 11), stringDecrypt("", 11),
                stringDecrypt("", 11), stringDecrypt("", 11), stringDecrypt("", 11), stringDecrypt("", 11)
        };
        String[] switchDesc = new String[]{
                stringDecrypt("", 11), stringDecrypt("", 11),
                stringDecrypt("", 11), stringDecrypt("", 11), stringDecrypt("", 11), stringDecrypt("", 11)
        };
        // Each row map carries three decoded keys (name, image, description). onSwitchItemClick
        // reads the name and description back through the same keys.
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < switchName.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 11), switchName[i]);
            map.put(stringDecrypt("", 11), switchImages[i]);
            map.put(stringDecrypt("", 11), switchDesc[i]);
            data.add(map);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(data);
        adapter.setOnItemClickListener((view, map, position) -> onSwitchItemClick(adapter, view, map, position));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(this::hideSwitchLayout);
        binding.switchButton.setOnClickListener(this::showSwitchLayout);
        binding.searchText.setOnClickListener(this::searchAction);
        // Only IME_ACTION_SEARCH is consumed (returns true); other editor actions return false and
        // get default handling. The search runs only when the action label is non-empty, and
        // switchTab itself hides the pages if the query is empty.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 11));
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()),
                            String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
            return false;
        });
        // Initial build with the button's starting category and the field's current text; an empty
        // field leaves tabs and pager hidden.
        switchTab(String.valueOf(binding.switchButton.getText()),
                String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    /**
     * Exposes the view binding, for example to fragments hosted here.
     */
    public ActivitySearchBinding getBinding() {
        return this.binding;
    }

    private void initData() {
    }


    /**
     * Closes the category panel with the card animation, copies the picked row's name onto the
     * switch button and its description into the field hint, marks the row selected, then rebuilds
     * the tabs for the new category using the query already typed.
     */
    private void onSwitchItemClick(SwitchListAdapter adapter, View view, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(map.get(stringDecrypt("", 11))));
        binding.searchEdit.setHint(String.valueOf(map.get(stringDecrypt("", 11))));
        adapter.setSelection(position);
        switchTab(String.valueOf(map.get(stringDecrypt("", 11))),
                String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * Title callbacks for TabLayoutMediator, one per category branch in switchTab. Each reads
     * titles at the tab's position, so titles must hold at least as many entries as the pager has
     * pages.
     */
    private void setTabTitle(TabLayout.Tab tab, int postion) {
        tab.setText(titles.get(postion));
    }

    private void setTabTitle1(TabLayout.Tab tab, int postion) {
        tab.setText(titles.get(postion));
    }

    private void setTabTitle2(TabLayout.Tab tab, int postion) {
        tab.setText(titles.get(postion));
    }

    private void setTabTitle3(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    /**
     * Same two-pass scheme as the text watcher's decoder: character pairs become bytes through an
     * alphabet lookup, byte 0 is XORed with 0x22, and each later byte with the decoded byte before
     * it and with journal^3. With journal 11 that mask is 11^3 = 8, since binary 1011 XOR 0011 is
     * 1000. Errors print a stack trace and yield an empty string.
     */
    public static String stringDecrypt(String encrypted, int journal) {
        try {
            final int strlen = encrypted.length();
            final String VERSION = "";
            byte[] bt = new byte[strlen / 2];
            char[] c = encrypted.toCharArray();
            for (int i = 0; i + 1 < strlen; i += 2) {
                bt[i / 2] = (byte) ((VERSION.indexOf(c[i]) << 4) | VERSION.indexOf(c[i + 1]));
            }
            for (int i = 0; i < bt.length; i++) {
                bt[i] =  i == 0?(byte) (bt[i] ^ 0x22):(byte) (bt[i - 1] ^ bt[i] ^ (journal^3));
            }
            return new String(bt, VERSION);
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }

    }


    /**
     * Clearing both lists first ensures that titles and fragments hold only the pages of the
     * branch taken on this call.
     */
    private void switchTab(String switchButtonText, String searchEditText) {
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(searchEditText)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            // The button text is compared with four decoded category names; each matching branch
            // creates its fragments, passes the query to those that take one, and attaches a new
            // adapter and mediator.
            if(switchButtonText.equals(stringDecrypt("", 11))) {
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                sniffWebFragment = new SniffWebFragment(searchEditText);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this, fragments);
                // An offscreen limit equal to the page count keeps every page of the category
                // alive while switching tabs, so none is rebuilt when revisited.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapter);
                // Swiping is turned off only for the web, image, video and audio pages; the other
                // categories allow swiping between pages.
                binding.viewpager.setUserInputEnabled(false);
                TabLayoutMediator autoCompleteTextView = new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle);
                autoCompleteTextView.attach();
            }

            if(switchButtonText.equals(stringDecrypt("", 11))) {
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                musicOneFragment = new MusicOneFragment(searchEditText);
                musicTwoFragment = new MusicTwoFragment(searchEditText);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayoutMediator autoCompleteTextView = new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle1);
                autoCompleteTextView.attach();
            }

            if(switchButtonText.equals(stringDecrypt("", 11))) {
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                // The two wall pages share one fragment type and differ only by the boolean flag
                // passed with the query.
                wallFragment1 = new WallFragment(searchEditText,false);
                wallFragment2 = new WallFragment(searchEditText,true);
                stickerFragment = new StickerFragment(searchEditText);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayoutMediator autoCompleteTextView = new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle2);
                autoCompleteTextView.attach();
            }
            if(switchButtonText.equals(stringDecrypt("", 11))) {
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                titles.add(stringDecrypt("", 11));
                vxatAppFragment = new VxatAppFragment(searchEditText);
                hlxAppFragment = new HlxAppFragment(searchEditText);
                hlxSqAppFragment = new HlxSqAppFragment(searchEditText);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPagerAdapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayoutMediator autoCompleteTextView = new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle3);
                autoCompleteTextView.attach();
            }
        }
    }


    /**
     * Hides the category panel and animates the card back into the switch button; showSwitchLayout
     * passes the same two views in the opposite order.
     */
    private void hideSwitchLayout(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    private void showSwitchLayout(View view) {
        // Hides the soft keyboard first so the panel is not covered, then shows the panel growing
        // from the button into the card.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 11));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    /**
     * The label text set by the text watcher decides what a tap does: on a match it hides the
     * keyboard and runs the search like the keyboard's search action, otherwise the tap acts as
     * back.
     */
    private void searchAction(View view) {
        if (binding.searchText.getText().equals(stringDecrypt("", 11))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 11));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()),
                        String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The web view's history is stepped back only when the button shows the matching category,
        // the web fragment exists, its page (index 0) is current and the view can go back; every
        // other case closes the activity.
        if (binding.switchButton.getText().equals(stringDecrypt("", 11))) {
            if (sniffWebFragment != null) {
                if (binding.viewpager.getCurrentItem() == 0) {
                    if (sniffWebFragment.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                        sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }


    }

    @Override
    public void onDestroy() {
        // The web view of the last built web page is destroyed before the superclass teardown
        // runs.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
}
