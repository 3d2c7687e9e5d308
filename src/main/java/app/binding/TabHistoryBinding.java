/*
 * Data-binding holder for a tab-history row. It exposes two guidelines, a menu icon and two text
 * views as public final fields, plus the bindable TabHistoryModel that the subclass turns into the
 * title and url text. The setter is abstract so the implementation can mark itself dirty and
 * schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.roomdb.tabs.entity.TabHistoryModel;

public abstract class TabHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView url;

  /**
   * May be null. The subclass then writes null to both the title and url views.
   */
  @Bindable
  protected TabHistoryModel mTabHistory;

  protected TabHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatImageView menuIcon,
      AppCompatTextView title, AppCompatTextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.menuIcon = menuIcon;
    this.title = title;
    this.url = url;
  }

  /**
   * Implementations must set the field and request a rebind; storing the model alone changes no
   * text.
   */
  public abstract void setTabHistory(@Nullable TabHistoryModel tabHistory);
}
