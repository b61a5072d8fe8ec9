package com.app.music.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.gallery.SearchActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import handler.ParseTask;
import util.MimeTypes;
import util.ResponseCallback;

/**
 * Loads the page that the search names in AgentWeb and sorts the resources the page loads, by their
 * MIME type, into the image, video and audio pages of the search.
 */
public class SniffWebFragment extends Fragment {
  public AgentWeb mAgentWeb;
  private final String page;
  private final Set<String> seen = new HashSet<>();
  private final ExecutorService lookups = Executors.newCachedThreadPool();
  private final Handler main = new Handler(Looper.getMainLooper());

  public SniffWebFragment() {
    this(null);
  }

  public SniffWebFragment(String page) {
    this.page = page;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return new FrameLayout(inflater.getContext());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    mAgentWeb = AgentWeb.with(requireActivity())
        .setAgentWebParent((ViewGroup) view, new FrameLayout.LayoutParams(-1, -1))
        .setWebViewClient(new SniffClient())
        .createAgentWeb()
        .ready()
        .go(page);
  }

  /** Records a resource that the page loads, once, in the list of its kind. */
  public void sniff(String url) {
    String type = MimeTypes.getMimeType(url);
    SearchActivity search = (SearchActivity) getActivity();
    SniffListFragment list = search == null ? null
        : type.startsWith("image/") ? search.sniffImageFragment
        : type.startsWith("video/") ? search.sniffVideoFragment
        : type.startsWith("audio/") ? search.sniffAudioFragment : null;
    if (list == null || !seen.add(url)) {
      return;
    }
    lookups.execute(() -> ParseTask.deliver(url, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, Object result) {
        main.post(() -> list.add((String[]) result));
      }

      @Override
      public void onFailure() {
        main.post(() -> list.add(new String[] {url, type, "0"}));
      }
    }));
  }

  /** The page's client: every resource the page loads passes through onLoadResource. */
  public final class SniffClient extends WebViewClient {
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
      sniff(url);
    }
  }
}
