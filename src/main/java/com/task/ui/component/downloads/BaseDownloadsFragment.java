/*
 * Gives a view-binding fragment Hilt injection. Either onAttach overload first builds a cached
 * context wrapper from the host context and then calls inject(). inject() casts the component from
 * generatedComponent() to DownloadsFragmentInjector and injects this fragment. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts so that code inside the fragment can reach its
 * component. The component manager is created lazily once and is shared with the ViewModel factory
 * wrapper.
 */
package com.task.ui.component.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that performs Hilt injection for {@link DownloadsFragment}.
 */
public abstract class BaseDownloadsFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Passes the layout resource id to BaseBindingFragment and is package-private, so only this
   * package can subclass it.
   */
  BaseDownloadsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the cached initialized context.
   *
   * Will return null if this fragment has not been attached yet.
   */
  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and the flag is still false, so null is
    // returned. If initContextWrapper ran and set the flag to true, a later null host context
    // still returns the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper() {
    // The wrapper and the flag are computed once, from the first non-null host context, and are
    // reused after that.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Returns the component manager for this.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager(
      ) {
    // Double-checked locking on a volatile field: only the first caller takes the lock and calls
    // createComponentManager, and later calls return the stored manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  private boolean injected = false;

  /**
   * Hilt inject this Fragment if not already injected.
   */
  @SuppressWarnings("unchecked")
  protected void inject() {
    // Setting the flag before injecting makes repeat attach callbacks harmless, and a throwing
    // injection is not retried.
    if (!injected) {
      injected = true;
      ((DownloadsFragmentInjector) generatedComponent()).injectFragment((DownloadsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject(), because generatedComponent() builds the component
    // for this fragment.
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper that holds this fragment, so views inflated through it
    // see the wrapped context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Preconditions.checkState handles the case where this is called multiple times with the parent Activity.
    ContextWrapper wrappedActivity = contextWrapper;
    // Example: on a first attach, contextWrapper is null and the check passes. On a later attach
    // to another activity, findActivity returns the old activity, the comparison is false, and the
    // check fails with this message.
    Preconditions.checkState(wrappedActivity == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles its own ViewModels and is given the superclass factory as the
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }
}
