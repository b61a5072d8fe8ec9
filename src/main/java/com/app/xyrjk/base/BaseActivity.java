package com.app.xyrjk.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/** Inflates the binding named by the subclass's type argument, shows it and hands on to initActivity. */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
  public T binding;
  public AppCompatActivity context;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    binding = Bindings.inflateFor(getClass(), getLayoutInflater(), null);
    setContentView(binding.getRoot());
    initActivity(savedInstanceState);
  }

  public abstract void initActivity(Bundle savedInstanceState);
}
