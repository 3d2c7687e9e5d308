/*
 * Connects ToolsFragment to Hilt. Each onAttach overload calls super, creates the context wrapper
 * if it is absent, and injects once through the component held by a FragmentComponentManager that
 * is created lazily under lock. getContext and onGetLayoutInflater both hand out Hilt-wrapped
 * contexts. ViewModel creation goes through Hilt's fragment factory, with the default factory as
 * fallback.
 */
package com.task.ui.component.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseBindingFragment;

public abstract class ToolsBaseFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentManagerHolder {
  private ContextWrapper hiltContext;

  private boolean isSupportedContext;

  /**
   * volatile plus the second null check under lock means the manager is created only once across
   * threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object lock = new Object();

  /**
   * One-shot guard: both onAttach overloads can run for one attach, and only the first one
   * injects.
   */
  private boolean injected = false;

  ToolsBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Must run after super.onAttach, while super.getContext() is non-null; once hiltContext is set,
   * later calls do nothing, so the first host's wrapper is kept.
   */
  private void ensureContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isSupportedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // A detached fragment reports no context unless the supported-context flag was set.
  @Override
  public Context getContext() {
    // Before the first attach, the flag is still false, so this returns null; after a detach, the
    // flag alone decides between null and the old wrapper.
    if (super.getContext() == null && !isSupportedContext) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ToolsFragmentInjector) generatedComponent()).injectToolsFragment((ToolsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @androidx.annotation.MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or when the wrapper's activity is this one; attaching to a
    // second activity throws IllegalStateException.
    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
