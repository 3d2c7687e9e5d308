/*
 * Declares the data-binding class for R.layout.fragment_history, exposing an included binding, a
 * FrameLayout, a RecyclerView and a bindable HistoryViewModel2 slot. The static bind methods
 * delegate to ViewDataBinding.bind, which returns the binding for that layout id, cast to this
 * type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import free.all.video.downloader.video.downloader.R;
import app.history.HistoryViewModel2;

public abstract class HistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final IncludedBinding includedBinding;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HistoryViewModel2 viewModel;

  protected HistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedBinding includedBinding, FrameLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel2 viewModel);

  public static HistoryFragmentBinding bind(@NonNull View view) {
    // Passes on whatever default binding component DataBindingUtil currently holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HistoryFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_history);
  }
}
