/*
 * Subclasses pick a view type per item, name a binding class per type and fill it; the adapter
 * inflates that class through Bindings and keeps the binding in Holder for onBindView. The data
 * list is held by reference, so changes to it need the matching notify call.
 */
package com.app.xyrjk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list adapter over data: each row is the binding class that onCreateView names, filled by
 * onBindView; a click on a row reaches the item click listener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {
  public ArrayList<T> data;
  public Context context;
  private OnItemClickListener onItemClickListener;

  public BaseAdapter(ArrayList<T> data) {
    this.data = data;
  }

  public abstract int getItemViewType(int position, T item);

  public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

  public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

  @Override
  public int getItemViewType(int position) {
    // Passes the item along so subclasses can pick a type from its content.
    return getItemViewType(position, data.get(position));
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Refreshed from the parent on each row creation; null until the first row exists.
    context = parent.getContext();
    return new Holder(Bindings.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    T item = data.get(position);
    // The position is read at click time, so it stays current after inserts above the row. The
    // unchecked cast needs T to be HashMap<String, Object> whenever a listener is set; other item
    // types throw ClassCastException on the click.
    holder.itemView.setOnClickListener(v -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(v, (HashMap<String, Object>) item, holder.getAdapterPosition());
      }
    });
    onBindView(holder.binding, item, position, holder.getItemViewType(), data);
  }

  @Override
  public int getItemCount() {
    return getDataSize();
  }

  public int getDataSize() {
    // A null data list counts as empty.
    return data == null ? 0 : data.size();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  /**
   * Each overload replaces any earlier listener, wrapping the narrower forms so they drop the item
   * or view.
   */
  public void setOnItemClickListener(OnItemViewClickListener listener) {
    onItemClickListener = (view, item, position) -> listener.onItemClick(view, position);
  }

  public void setOnItemClickListener(OnPositionClickListener listener) {
    onItemClickListener = (view, item, position) -> listener.onItemClick(position);
  }

  /** A click on a row, with its item (the rows that take this listener hold maps). */
  public interface OnItemClickListener {
    void onItemClick(View view, HashMap<String, Object> item, int position);
  }

  public interface OnItemViewClickListener {
    void onItemClick(View view, int position);
  }

  public interface OnPositionClickListener {
    void onItemClick(int position);
  }

  public static class Holder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public Holder(ViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
