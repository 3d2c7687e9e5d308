/*
 * Holds typed references to the views of the fragment_downloads layout and the ActionDelegate
 * bound to it. How that delegate reaches the views is left to a subclass through the abstract
 * setViewModel. The static bind methods turn an already inflated root view into this binding by
 * calling ViewDataBinding.bind with that layout id; the one-argument form passes the default
 * binding component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.task.ui.component.downloads.ActionDelegate;

import free.all.video.downloader.video.downloader.R;

public abstract class FragmentDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IncludedBinding toolbar;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final LinearLayoutCompat downloadsGroup;

  @NonNull
  public final LinearLayout downloadsList;

  @NonNull
  public final TabLayout downloadTabs;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 downloadPager;

  @Bindable
  protected ActionDelegate viewModel;

  /**
   * Receives views the subclass has already located by slot; _localFieldCount tells
   * ViewDataBinding how many observable local fields to track.
   */
  protected FragmentDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, IncludedBinding toolbar, FrameLayout nativeAdContainer,
      LinearLayoutCompat downloadsGroup, LinearLayout downloadsList, TabLayout downloadTabs,
      View divider, ViewPager2 downloadPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.nativeAdContainer = nativeAdContainer;
    this.downloadsGroup = downloadsGroup;
    this.downloadsList = downloadsList;
    this.downloadTabs = downloadTabs;
    this.divider = divider;
    this.downloadPager = downloadPager;
  }

  public abstract void setViewModel(@Nullable ActionDelegate viewModel);

  /**
   * Equivalent to the two-argument form with DataBindingUtil's default component, so callers need
   * not pass one.
   */
  public static FragmentDownloadsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding registered for
    // R.layout.fragment_downloads; nothing here checks that the view was inflated from that
    // layout.
    return (FragmentDownloadsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_downloads);
  }
}
