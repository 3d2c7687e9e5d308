package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layout_report_issue, the report-issue row of the menu and download-list sheets. It has
 * no variables.
 */
public abstract class MenuItemBindingBase extends ViewDataBinding {
  /** The tvMenuName text. */
  @NonNull
  public final TextView reportText;

  protected MenuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glVerticalEnd, Guideline glVerticalStart, ImageView ivMenuIcon,
      TextView tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportText = tvMenuName;
  }
}
