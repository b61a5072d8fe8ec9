/*
 * Lists Aria download tasks and keeps their rows current. initActivity styles the bars and cards,
 * then initData registers this activity with Aria, loads every task in reversed order into
 * DownAdapter, and wires a panel offering two ways to clear the whole list. The proxy class in
 * this package relays Aria task events to the callback methods at the bottom. Those methods push
 * each task's entity to the adapter as a state change or, while the task is running, as progress.
 */
package com.app.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.xyrjk.adapter.DownAdapter;
import com.app.xyrjk.adapter.SwitchListAdapter;
import com.app.xyrjk.base.BaseActivity;
import com.app.xyrjk.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.CardStyler;

//任务类
public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * Created in initData; every task callback dereferences it, so those callbacks need initData
     * to have run.
     */
    private DownAdapter mAdapter;
    /**
     * The list handed to DownAdapter; onClearTaskClick clears it and then notifies the
     * RecyclerView's adapter.
     */
    private List<AbsEntity> mData = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registering lets Aria deliver this activity's task events through the proxy to the
        // callbacks below.
        Aria.download(context).register(); //注册Aria
        // Up to 9999 off-screen rows are kept cached instead of being recycled.
        binding.rv.setItemViewCacheSize(9999);
        List<AbsEntity> allEntity = Aria.download(this).getTotalTaskList();
        // A null or empty task list leaves mData empty, which gives an empty adapter.
        if (allEntity != null && !allEntity.isEmpty()) {
            mData.addAll(allEntity);
        }
        // Reverses Aria's order, so tasks [A, B, C] show as C, B, A.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);



        //切换布局
        String[] items = {stringDecrypt("", 43), stringDecrypt("", 43)};
        String[] itemsURLs = {stringDecrypt("", 43), stringDecrypt("", 43)};
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 43), items[i]);
            item.put(stringDecrypt("", 43), itemsURLs[i]);
            data.add(item);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(data);
        // The handler receives items so it can tell the two rows apart by label.
        adapter.setOnItemClickListener((v, item, position) -> onClearTaskClick(items, v, item, position));
        binding.switchRv.setAdapter(adapter);

        binding.switchLayout.setOnClickListener(v -> hideSwitchLayout(v));
        binding.iconCard.setOnClickListener(v -> showSwitchLayout(v));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent_color).transparentNavigationBar().keyboardEnable(false).statusBarDarkFont((getResources().getConfiguration().uiMode) != 33).init();
        binding.back.setOnClickListener(v -> onBackClick(v));
        CardStyler.roundCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.roundCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
        // Runs after initData; String.valueOf turns a missing config entry into the text "null".
        binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 43))));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onClearTaskClick(String[] items, View v, HashMap item, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.iconCard);//切换布局
        // The two options differ only in the boolean passed to removeAllTask; both then empty
        // mData and refresh the list.
        if (items[0].equals(item.get(stringDecrypt("", 43)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (items[1].equals(item.get(stringDecrypt("", 43)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    private void hideSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transform(binding.getRoot(), binding.switchCard, binding.iconCard);//切换布局
    }

    private void showSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        CardStyler.transform(binding.getRoot(), binding.iconCard, binding.switchCard);//切换布局
    }

    /**
     * 字符串解密
     */
    public static String stringDecrypt(String string, int seed) {
        // Same scheme as BrowserActivity.stringDecrypt, but with different constants for the first
        // byte and the seed-derived key.
        try {
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[len];
            String chaticK = "";
            for (int i = 0; i < len; ++i) {
                int pos = i * 2;
                bytes[i] = (byte) (chaticK.indexOf(chars[pos]) << 4 | chaticK.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (seed ^ 0x24);
            byte prev = (byte) (bytes[0] ^ 0x0B);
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


    //Aria 任务回调
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Running events update only the progress, not the state.
     */
    public void taskRunning(DownloadTask task) {
        mAdapter.setProgress(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskFail(DownloadTask task) {
        // Only this callback checks for a null task or entity; a failure with neither leaves the
        // rows unchanged.
        if (task != null && task.getEntity() != null)
            mAdapter.updateState(task.getEntity());
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }
}
