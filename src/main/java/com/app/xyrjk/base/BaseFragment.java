/*
 * onCreateView inflates the binding named by the subclass's type argument and keeps the activity.
 * onViewCreated then passes both, with the arguments, to onInitView, and lazyLoad runs on the
 * first onResume.
 */
package com.app.xyrjk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the binding named by the subclass's type argument and hands on to onInitView; lazyLoad
 * runs the first time the page shows.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
  public T binding;
  public FragmentActivity context;
  private boolean loaded;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    context = requireActivity();
    binding = Bindings.inflateFor(getClass(), inflater, container);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onInitView(getArguments(), binding, context);
  }

  @Override
  public void onResume() {
    super.onResume();
    // loaded belongs to the fragment instance and is never reset when the view is recreated, so
    // lazyLoad runs once even if onInitView runs again.
    if (!loaded) {
      loaded = true;
      lazyLoad();
    }
  }

  public abstract void onInitView(Bundle arguments, T binding, FragmentActivity activity);

  public abstract void lazyLoad();
}
