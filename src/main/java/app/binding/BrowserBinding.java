/*
 * Declares the data-binding contract for a browser screen: six view references fixed at
 * construction, plus three bindable variables (url, loading and a BrowserNavigator). The view
 * fields are final and set once by the constructor. The variables are written only through
 * abstract setters, so a concrete subclass decides how each new value reaches the views. Only url
 * can be read back, through getUrl.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.task.ui.screens.browser.BrowserNavigator;

public abstract class BrowserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText urlEditText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView pasteImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected String url;

  @Bindable
  protected Boolean loading;

  @Bindable
  protected BrowserNavigator viewModel;

  /**
   * The first three parameters go unchanged to ViewDataBinding. The remaining six become the final
   * view fields in the same order.
   */
  protected BrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, AppCompatEditText urlEditText, ImageView clearImage,
      ImageView pasteImage, ImageView searchImage, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.urlEditText = urlEditText;
    this.clearImage = clearImage;
    this.pasteImage = pasteImage;
    this.searchImage = searchImage;
    this.container = container;
  }

  @Nullable
  public String getUrl() {
    return url;
  }

  /**
   * The three setters are abstract because this class holds the bindable fields but has no code
   * that pushes them into the views.
   */
  public abstract void setUrl(@Nullable String url);

  public abstract void setViewModel(@Nullable BrowserNavigator viewModel);

  public abstract void setLoading(@Nullable Boolean loading);
}
