/*
 * Audio page of the sniffed results: it gives SniffListFragment an AudioSniffAdapter over the
 * shared resource list, plus the key under which that adapter reads fields.
 */
package com.app.music.fragment;

import com.app.xyrjk.adapter.AudioSniffAdapter;
import com.app.xyrjk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The audio resources that the sniffed page loaded. */
public class SniffAudioFragment extends SniffListFragment {
  @Override
  protected BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> resources) {
    return new AudioSniffAdapter(resources);
  }

  @Override
  protected String fieldName() {
    return AudioSniffAdapter.stringDecrypt("", 20);
  }
}
