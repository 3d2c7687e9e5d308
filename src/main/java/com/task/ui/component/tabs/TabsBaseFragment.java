/*
 * Base fragment that connects TabsFragment to Hilt. On attach, it wraps the host context and then
 * injects the fragment once, through the component from a lazily created FragmentComponentManager.
 * getContext returns the same wrapper, and the layout inflater is cloned into a wrapped context,
 * so lookups from the fragment or its inflated views go through its component. hiltContext,
 * isSupportedContext and injected are set on the first attach and never reset.
 */
package com.task.ui.component.tabs;

import android.content.ContextWrapper;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

public abstract class TabsBaseFragment<T extends ViewBinding> extends app.ui.BaseBindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built from the host context on the first attach and kept for the fragment's lifetime.
   */
  private ContextWrapper hiltContext;

  private boolean isSupportedContext;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  TabsBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Must run while super.getContext() is non-null so the wrapper wraps a real context, which is
   * why both onAttach overloads call super first; once hiltContext is set, later calls do nothing.
   */
  private void ensureContext() {
    if (hiltContext == null) {
      hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isSupportedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // A detached fragment reports no context unless the supported-context flag was set.
  @Override
  public android.content.Context getContext() {
    // Example: before attach, the context is null and the flag is false, so this returns null;
    // after a detach, the cached wrapper is returned only if the flag query returned true.
    if (super.getContext() == null && !isSupportedContext) {
      return null;
    }
    ensureContext();
    return hiltContext;
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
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
      ((TabsFragmentInjector) generatedComponent()).injectTabsFragment((TabsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context lets views inflated for this fragment reach its
    // Hilt component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @androidx.annotation.MainThread
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper from an earlier attach belongs to another
    // activity, because hiltContext is never rebuilt.
    dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }
}
