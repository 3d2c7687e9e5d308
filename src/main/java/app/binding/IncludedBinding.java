/*
 * Abstract ViewDataBinding base that fixes the five view fields and the two bindable inputs its
 * implementations share. A subclass resolves the views, passes them to the constructor, implements
 * the two setters and reads mItem and mStatus in its own binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.ActionListener;
import app.ui.ItemAction;

/**
 * Base for layout_secondary_toolbar (back frame, title, action frame). Subclasses store mItem and
 * mStatus through setItem and setStatus and apply them on the next rebind.
 */
public abstract class IncludedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ActionListener mItem;

  @Bindable
  protected ItemAction mStatus;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it for its tracking of observable fields;
   * the implementation in this package passes 0 because it observes none.
   */
  protected IncludedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout primaryFrame, FrameLayout secondaryFrame, ImageView primaryIcon,
      ImageView secondaryIcon, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable ActionListener item);

  public abstract void setStatus(@Nullable ItemAction status);
}
