/*
 * Declares the abstract data-binding type for the browser fragment layout: public view references
 * handed in by a subclass constructor, three bindable inputs whose setters the subclass
 * implements, and static bind entry points. Both bind overloads end in the library's bind call
 * with the fragment_browser layout ID, which resolves the concrete binding registered for that
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.task.ui.screens.browser.BrowserNavigator;

import free.all.video.downloader.video.downloader.R;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Binding of an included layout, not a plain view; the implementation forwards the loading flag
   * and the navigator to it.
   */
  @NonNull
  public final BrowserBinding toolbarLayout;

  @NonNull
  public final FrameLayout topLeftContainer;

  @NonNull
  public final FrameLayout topRightContainer;

  @NonNull
  public final FrameLayout bottomLeftContainer;

  @NonNull
  public final FrameLayout bottomRightContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final FragmentContainerView webViewContainer;

  /**
   * The bindable inputs are boxed, so each may be null; the implementation unboxes a null tabIndex
   * as 0 and passes loading to the toolbar unchanged.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected BrowserNavigator viewModel;

  @Bindable
  protected Integer tabIndex;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks; the browser
   * implementation passes 1, for the included toolbar.
   */
  protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, BrowserBinding toolbarLayout, FrameLayout topLeftContainer,
      FrameLayout topRightContainer, FrameLayout bottomLeftContainer,
      FrameLayout bottomRightContainer, FrameLayout bottomContainer, TextView counterText,
      FragmentContainerView webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.toolbarLayout = toolbarLayout;
    this.topLeftContainer = topLeftContainer;
    this.topRightContainer = topRightContainer;
    this.bottomLeftContainer = bottomLeftContainer;
    this.bottomRightContainer = bottomRightContainer;
    this.bottomContainer = bottomContainer;
    this.counterText = counterText;
    this.webViewContainer = webViewContainer;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setViewModel(@Nullable BrowserNavigator viewModel);

  public abstract void setTabIndex(@Nullable Integer tabIndex);

  public static FragmentBrowserBinding bind(@NonNull View view) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_browser; component is passed through to the
    // library lookup.
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
