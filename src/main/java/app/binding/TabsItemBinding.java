/*
 * Declares the abstract data-binding type for one tab entry: six view references set by a subclass
 * constructor, and two bindable inputs, a selected flag and a Tab, whose setters the subclass
 * implements.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.roomdb.tabs.entity.Tab;

public abstract class TabsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView tabIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Boxed, so it may be null; the implementation treats null as false.
   */
  @Bindable
  protected Boolean selected;

  /**
   * May be null; the implementation then loads no images or title and uses the unselected
   * background.
   */
  @Bindable
  protected Tab tab;

  /**
   * The tab item implementation passes 0 for _localFieldCount, so no observable sources are
   * watched and changes arrive only through the setters.
   */
  protected TabsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView tabIcon, AppCompatImageView checkIcon,
      AppCompatImageView badgeIcon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.tabIcon = tabIcon;
    this.checkIcon = checkIcon;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setTab(@Nullable Tab tab);
}
