/*
 * Abstract data-binding base for the fragment_tabs layout: it exposes the layout's views as final
 * fields and a bindable TabClickListener, while a subclass implements setViewModel and the binding
 * logic. The static bind methods fetch the binding for an already inflated view through the
 * library, using the default binding component when none is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.task.ui.component.tabs.TabClickListener;

import free.all.video.downloader.video.downloader.R;

public abstract class FragmentTabsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glVerticalEnd;

  @NonNull
  public final Guideline glVerticalStart;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvAction;

  /**
   * Read by the subclass on each binding pass; may be null.
   */
  @Bindable
  protected TabClickListener viewModel;

  protected FragmentTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glVerticalEnd, Guideline glVerticalStart, ImageView ivAction, RecyclerView rvTabs,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glVerticalEnd = glVerticalEnd;
    this.glVerticalStart = glVerticalStart;
    this.ivAction = ivAction;
    this.rvTabs = rvTabs;
    this.tvAction = tvAction;
  }

  public abstract void setViewModel(@Nullable TabClickListener viewModel);

  public static FragmentTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_tabs.
    return (FragmentTabsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_tabs);
  }
}
