package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.xyrjk.base.BaseAdapter;
import com.app.xyrjk.base.BaseFragment;
import com.app.xyrjk.databinding.FragmentVxatAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** A list of the resources of one kind that the sniffed page loaded. */
public abstract class SniffListFragment extends BaseFragment<FragmentVxatAppBinding> {
  public final ArrayList<HashMap<String, Object>> resources = new ArrayList<>();
  private BaseAdapter<HashMap<String, Object>> adapter;

  /** The list's adapter over these resources. */
  protected abstract BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> resources);

  /** The name under which the list's adapter reads a resource's fields. */
  protected abstract String fieldName();

  @Override
  public void onInitView(Bundle arguments, FragmentVxatAppBinding binding, FragmentActivity activity) {
    binding.srl.setEnableRefresh(false);
    binding.srl.setEnableLoadMore(false);
    binding.rv.setLayoutManager(new LinearLayoutManager(activity));
    adapter = createAdapter(resources);
    binding.rv.setAdapter(adapter);
  }

  @Override
  public void lazyLoad() {
  }

  /** Adds a resource: its address, type and size, under the name the adapter reads. */
  public void add(String[] resource) {
    HashMap<String, Object> item = new HashMap<>();
    for (String field : resource) {
      item.put(fieldName(), field);
    }
    resources.add(item);
    if (adapter != null) {
      adapter.notifyItemInserted(resources.size() - 1);
    }
  }
}
