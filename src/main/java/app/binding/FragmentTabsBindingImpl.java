/*
 * Binds the tabs screen: it maps the fragment_tabs views and, on a binding pass, wires the action
 * icon to the listener's slider request and the action text to its add-new-tab call. setViewModel
 * sets bit 0x1 and invalidateAll sets 0x2 in dirtyFlags; executeBindings clears them and rewires
 * both click handlers when either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.task.ui.component.tabs.TabClickListener;
import free.all.video.downloader.video.downloader.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.BindingAdapters;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentTabsBindingImpl extends FragmentTabsBinding  {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIds;

  static  {
    // No included layouts; viewIds places the guidelines and the list in slots 3 to 5 of the
    // six-slot array, while slots 1 and 2 hold the tagged action views.
    includedLayouts = null;
    viewIds = new SparseIntArray();
    viewIds.put(R.id.glVerticalStart, 3);
    viewIds.put(R.id.glVerticalEnd, 4);
    viewIds.put(R.id.rvTabs, 5);
  }

  private final ConstraintLayout rootLayout;
  private SliderRequestedAction sliderRequestedAction;
  private AddNewTabAction addNewTabAction;
  private long dirtyFlags;

  public FragmentTabsBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewIds));
  }

  private FragmentTabsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, which is why onFieldChange returns false.
    super(component, root, 0, ((Guideline)bindings[4]), ((Guideline)bindings[3]), ((ImageView)bindings[2]), ((RecyclerView)bindings[5]), ((TextView)bindings[1]));
    // Replaced by 0x2 in invalidateAll before any bind runs.
    this.dirtyFlags = -1L;
    this.ivAction.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.tvAction.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    SliderRequestedAction sliderRequestedActionObject = null;
    AddNewTabAction addNewTabActionObject = null;
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setViewModel during a bind marks a new pass instead
    // of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
    TabClickListener viewModel = this.viewModel;
    // Example: setViewModel(null) sets 0x1; the branch runs, both action objects stay null and
    // setOnSafeClick receives null for both views.
    if ((dirtyFlags & 0x3) != 0) {
      if (viewModel!= null) {
        // Handlers are created once and retargeted by setValue on later binds.
        sliderRequestedActionObject = (this.sliderRequestedAction == null) ? (this.sliderRequestedAction = new SliderRequestedAction()) : this.sliderRequestedAction;
        sliderRequestedActionObject = sliderRequestedActionObject.setValue(viewModel);
        addNewTabActionObject = (this.addNewTabAction == null) ? (this.addNewTabAction = new AddNewTabAction()) : this.addNewTabAction;
        addNewTabActionObject = addNewTabActionObject.setValue(viewModel);
      }
    }
    if ((dirtyFlags & 0x3) != 0) {
      BindingAdapters.setOnSafeClick(this.ivAction, sliderRequestedActionObject);
      BindingAdapters.setOnSafeClick(this.tvAction, addNewTabActionObject);
    }
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
      }
      requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
            }
        }
        return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
        // Variable id 1 is the view model, the same id setViewModel passes to
        // notifyPropertyChanged; other ids return false.
        case 1 :
          setViewModel((TabClickListener) variable);
          break;
        default :
          variableSet = false;
          break;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(TabClickListener viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
  }
  // Wraps the listener for the action icon; setValue returns null for a null listener so no
  // handler object is passed, and invoke returns null as its Unit result.
  public static class SliderRequestedAction implements Function0<Unit> {
    private TabClickListener value;
    @Override
    public Unit invoke() {
      value.onSliderRequested(); return null;
    }
    public SliderRequestedAction setValue(TabClickListener value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern for the action text, calling onAddNewTabClicked.
  public static class AddNewTabAction implements Function0<Unit> {
    private TabClickListener value;
    @Override
    public Unit invoke() {
      value.onAddNewTabClicked(); return null;
    }
    public AddNewTabAction setValue(TabClickListener value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
}
