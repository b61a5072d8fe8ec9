// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by Maven Central): a ViewPager2
// whose pages are the adapter's layout, bound through the adapter. Only the members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/** A pager of banner pages. */
public class BannerViewPager<T> extends FrameLayout {
  private final ViewPager2 pager;
  private final List<T> pages = new ArrayList<>();
  private BaseBannerAdapter<T> adapter;

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    pager = new ViewPager2(context);
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
    this.adapter = adapter;
    return this;
  }

  /** The lifecycle that the banner follows; this stand-in does not turn pages by itself. */
  public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
    return this;
  }

  /** Shows these pages. */
  public void create(List<T> data) {
    pages.clear();
    pages.addAll(data);
    pager.setAdapter(new RecyclerView.Adapter<BaseViewHolder<T>>() {
      @NonNull
      @Override
      public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext())
            .inflate(adapter.getLayoutId(viewType), parent, false));
      }

      @Override
      public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        adapter.bindData(holder, pages.get(position), position, pages.size());
      }

      @Override
      public int getItemCount() {
        return pages.size();
      }
    });
  }
}
