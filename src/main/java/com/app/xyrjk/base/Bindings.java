/*
 * Finds a binding class from a subclass's generic superclass and calls its static three-argument
 * inflate reflectively, always with attach false.
 */
package com.app.xyrjk.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Inflates a binding class through its static inflate(LayoutInflater, ViewGroup, boolean). */
final class Bindings {
  private Bindings() {}

  @SuppressWarnings("unchecked")
  static <T extends ViewBinding> T inflateFor(Class<?> owner, LayoutInflater inflater, ViewGroup parent) {
    Class<?> type = owner;
    // Walks up to the first superclass written with type arguments, e.g. NewMainActivity extends
    // BaseActivity<ActivityNewMainBinding> gives ActivityNewMainBinding; only the first argument
    // is used, and a class with no such superclass throws.
    while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
      type = type.getSuperclass();
    }
    Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    return (T) inflate((Class<? extends ViewBinding>) argument, inflater, parent);
  }

  static ViewBinding inflate(Class<? extends ViewBinding> bindingClass, LayoutInflater inflater,
      ViewGroup parent) {
    try {
      return (ViewBinding) bindingClass
          .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
          .invoke(null, inflater, parent, false);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
    }
  }
}
