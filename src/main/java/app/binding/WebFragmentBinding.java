/*
 * Declares the data-binding holder for the fragment_web layout. It exposes that layout's views as
 * final fields plus one bindable, nullable Boolean named loading, whose setter a concrete subclass
 * must supply. The static bind methods pass the view and the layout id to ViewDataBinding, which
 * builds the concrete instance, and then cast the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.task.ui.customViews.MovableFloatingActionButton;

import free.all.video.downloader.video.downloader.R;

public abstract class WebFragmentBinding extends ViewDataBinding {
  /**
   * Stays null until setLoading is called, so getLoading can return null and callers must check it
   * before unboxing.
   */
  @Bindable
  protected Boolean loading;

  @NonNull
  public final FragmentHomeBinding includedToolbar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MovableFloatingActionButton movableFab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout container;

  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentHomeBinding includedToolbar, ConstraintLayout root,
      MovableFloatingActionButton movableFab, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.root = root;
    this.movableFab = movableFab;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.container = container;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return loading;
  }

  public static WebFragmentBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this abstract type.
    return (WebFragmentBinding)bind(component, view, R.layout.fragment_web);
  }
}
