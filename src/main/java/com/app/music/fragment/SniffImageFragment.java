/*
 * Image page of the sniffed results: it gives SniffListFragment an ImageSniffAdapter over the
 * shared resource list, plus the key under which that adapter reads fields.
 */
package com.app.music.fragment;

import com.app.xyrjk.adapter.ImageSniffAdapter;
import com.app.xyrjk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The image resources that the sniffed page loaded. */
public class SniffImageFragment extends SniffListFragment {
  @Override
  protected BaseAdapter<HashMap<String, Object>> createAdapter(ArrayList<HashMap<String, Object>> resources) {
    return new ImageSniffAdapter(resources);
  }

  @Override
  protected String fieldName() {
    return ImageSniffAdapter.stringDecrypt("", 107);
  }
}
