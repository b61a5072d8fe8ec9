// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by Maven Central). Only the members the app calls.
package com.zhpan.bannerview;

/** Names each page's layout and fills it. */
public abstract class BaseBannerAdapter<T> {
  public abstract int getLayoutId(int viewType);

  public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
