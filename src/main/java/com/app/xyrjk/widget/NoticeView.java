package com.app.xyrjk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line notice that scrolls when it is longer than the view. */
public class NoticeView extends AppCompatTextView {
  public NoticeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSingleLine(true);
    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    setMarqueeRepeatLimit(-1);
  }

  public void setContent(String content) {
    setText(content);
    setSelected(true);
  }
}
