/*
 * Base fragment that ties the paste-link screen to Hilt. On attach it wraps the host context,
 * lazily creates a single FragmentComponentManager and injects the fragment once through
 * PasteLinkFragmentInjector. getContext and the layout inflater return component-aware wrappers,
 * and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.task.ui.screens.pasteLink;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseBindingFragment;

public abstract class HiltPasteLinkFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Holds whether the get-context fix is disabled; if so, getContext keeps returning the wrapper
   * after the host context is gone.
   */
  private boolean contextCreated;

  /**
   * Volatile so the double-checked locking in getComponentManager never hands out a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltPasteLinkFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context yet, or none any more while the fix is enabled,
    // so no wrapper is built then.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initContext();
    return componentContext;
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Setting the flag first means a second onAttach overload or a repeat attach skips injection;
    // the component must implement PasteLinkFragmentInjector.
    if (!injected) {
      injected = true;
      ((PasteLinkFragmentInjector) generatedComponent()).injectFragment((PasteLinkFragment) UnsafeCasts.unsafeCast(this));
    }
  }



  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component wrapper, so inflated views get this fragment's Hilt
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must point at the same activity being attached; a different activity
    // makes the check throw.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }




  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
