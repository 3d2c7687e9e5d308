/*
 * Abstract data binding for a single menu row, holding its icon, title and two guidelines plus a
 * bindable menu item that setMenuItem supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.task.model.MenuItem;

@SuppressWarnings("unused") public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull public final Guideline guidelineStart;

  @NonNull public final Guideline guidelineEnd;

  @NonNull public final ImageView ivIcon;

  @NonNull public final TextView tvTitle;

  @Bindable protected MenuItem menuItem;

  /**
   * Only records the four views it is given; the menuItem field is left for the subclass's
   * setMenuItem to fill.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineStart, Guideline guidelineEnd, ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  public abstract void setMenuItem(@Nullable MenuItem menuItem);
}
