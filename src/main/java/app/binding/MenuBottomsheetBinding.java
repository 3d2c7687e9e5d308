/*
 * Abstract data binding for the fragment_menu_bottomsheet layout, exposing its root LinearLayout
 * and two bindable inputs, a list of menu items and a menu view model, whose setters a subclass
 * implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.task.model.MenuItem;

import free.all.video.downloader.video.downloader.R;

import java.util.List;

import free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel;

@SuppressWarnings("unused") public abstract class MenuBottomsheetBinding extends ViewDataBinding {
  @NonNull public final LinearLayout menuRoot;

  /**
   * Both bindable fields are protected, leaving it to the subclass setters to assign them.
   */
  @Bindable protected List<MenuItem> menuItems;

  @Bindable protected MenuViewModel menuViewModel;

  protected MenuBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRoot = menuRoot;
  }

  public abstract void setMenuItems(@Nullable List<MenuItem> menuItems);

  public abstract void setMenuViewModel(@Nullable MenuViewModel menuViewModel);

  @NonNull
  public static MenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuBottomsheetBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same detached inflation as inflate, but with a caller-chosen binding component that may be
    // null.
    return ViewDataBinding.<MenuBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_menu_bottomsheet, null, false, component);
  }
}
