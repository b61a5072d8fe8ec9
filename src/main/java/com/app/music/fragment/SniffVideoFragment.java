/*
 * Video page of the sniffed results: it gives SniffListFragment a VideoSniffAdapter over the
 * shared resource list, plus the key under which that adapter reads fields.
 */
package com.app.music.fragment;

import com.app.xyrjk.adapter.VideoSniffAdapter;
import com.app.xyrjk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The video resources that the sniffed page loaded. */
public class SniffVideoFragment extends SniffListFragment {
  @Override
  protected BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> resources) {
    return new VideoSniffAdapter(resources);
  }

  @Override
  protected String fieldName() {
    return VideoSniffAdapter.stringDecrypt("", 43);
  }
}
