/*
 * Binds the about screen: it maps the inflated layout's views into the base binding, then on a
 * binding pass attaches click handlers that forward taps on the eight item rows to the current
 * Presenter and passes that presenter to the included secondary toolbar. Changes are tracked as
 * bits in dirtyFlags under the object's lock: setPresenter sets 0x2, invalidateAll sets 0x4, and a
 * change in the included toolbar sets 0x1. executeBindings takes and clears those bits, rebinds
 * the handlers only when 0x2 or 0x4 was set, and always lets the toolbar run its own pending
 * bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import free.all.video.downloader.video.downloader.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import contract.Presenter;
import app.ui.BindingAdapters;

@SuppressWarnings({"unchecked", "deprecation"})
public class AboutBinding extends BaseContentBinding{
  // Describes the one included layout: the toolbar inside the view at index 0 lands in slot 9 of
  // the 22-slot binding array, built from layout_secondary_toolbar.
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  // Gives the views that carry no binding expression fixed slots 10 to 21, so the constructor can
  // pick guidelines, divider lines and plain text views out by index.
  private static final SparseIntArray viewIds;

  static  {
    includedLayouts = new ViewDataBinding.IncludedLayouts(22);
    includedLayouts.setIncludes(0, new String[] {"layout_secondary_toolbar"}, new int[] {9},
        new int[] {R.layout.layout_secondary_toolbar});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.glVerticalStart, 10);
    viewIds.put(R.id.glVerticalEnd, 11);
    viewIds.put(R.id.tvDownload, 12);
    viewIds.put(R.id.tvData, 13);
    viewIds.put(R.id.line1, 14);
    viewIds.put(R.id.line2, 15);
    viewIds.put(R.id.tvHelp, 16);
    viewIds.put(R.id.line3, 17);
    viewIds.put(R.id.line4, 18);
    viewIds.put(R.id.line5, 19);
    viewIds.put(R.id.tvVersion, 20);
    viewIds.put(R.id.line6, 21);
  }

  private final ConstraintLayout rootLayout;
  // Handler objects are created on the first bind with a non-null presenter and reused afterwards,
  // retargeted by setValue on later binds.
  private ThirdItemAction thirdItemAction;
  private SixthItemAction sixthItemAction;
  private FirstItemAction firstItemAction;
  private FifthItemAction fifthItemAction;
  private SeventhItemAction seventhItemAction;
  private EighthItemAction eighthItemAction;
  private FourthItemAction fourthItemAction;
  // Pending-change bits: 0x1 toolbar changed, 0x2 presenter set, 0x4 full rebind; any nonzero
  // value means a bind is pending. Accessed under synchronized(this) outside the constructor.
  private long dirtyFlags;

  // mapBindings walks the root and fills 22 slots: index 0 the root, 1 to 8 the item text views
  // found by binding tag, 9 the included toolbar binding and 10 to 21 the views listed in viewIds.
  public AboutBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 22, includedLayouts, viewIds));
  }

  private AboutBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Slots are cast and passed in the order the base constructor declares its fields; the 1
    // declares one observed local field, the included toolbar, which onFieldChange sees as local
    // field 0.
    super(component, root, 1, ((IncludedBinding)bindings[9]), ((Guideline)bindings[11]), ((Guideline)bindings[10]), ((View)bindings[14]), ((View)bindings[15]), ((View)bindings[17]), ((View)bindings[18]), ((View)bindings[19]), ((View)bindings[21]), ((TextView)bindings[3]), ((TextView)bindings[4]), ((TextView)bindings[5]), ((TextView)bindings[13]), ((TextView)bindings[12]), ((TextView)bindings[1]), ((TextView)bindings[2]), ((TextView)bindings[16]), ((TextView)bindings[6]), ((TextView)bindings[7]), ((TextView)bindings[8]), ((TextView)bindings[20]));
    // Starts with every bit set; invalidateAll below narrows it to 0x4 before any bind runs.
    this.dirtyFlags = -1L;
    // Marks the toolbar as nested in this binding, so its rebind requests are routed through this
    // one.
    setContainedBinding(this.secondaryToolbar);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    // Clearing the tags removes the binding markers mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    this.tvThirdItem.setTag(null);
    this.tvFourthItem.setTag(null);
    this.tvFifthItem.setTag(null);
    this.tvFirstItem.setTag(null);
    this.tvSecondItem.setTag(null);
    this.tvSixthItem.setTag(null);
    this.tvSeventhItem.setTag(null);
    this.tvEighthItem.setTag(null);
    this.setRootTag(root);
    // Schedules the first pass, so it runs even before a presenter is set.
    invalidateAll();
  }

  // Any toolbar change with fieldId 0 sets bit 0x1 and returns true to ask for a rebind; bit 0x1
  // alone does not redo the click handlers, it only lets the pass reach executeBindingsOn for the
  // toolbar.
  private boolean onIncludeChanged(IncludedBinding include, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
      }
    }
    return false;
  }

  // Local field 0 is the included toolbar registered in the constructor; other local field ids are
  // ignored and return false.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:{
        return onIncludeChanged((IncludedBinding) object, fieldId);
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    FifthItemAction fifthItemActionObject = null;
    SixthItemAction sixthItemActionObject = null;
    EighthItemAction eighthItemActionObject = null;
    FourthItemAction fourthItemActionObject = null;
    FirstItemAction firstItemActionObject = null;
    SeventhItemAction seventhItemActionObject = null;
    ThirdItemAction thirdItemActionObject = null;
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setPresenter arriving during a bind sets a
    // fresh bit and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
    Presenter presenter = this.presenter;
    // Bits 0x2 and 0x4 both call for rebinding the handlers; with a null presenter every action
    // object stays null and null is passed to setOnSafeClick.
    if ((dirtyFlags & 0x6) != 0) {
      if (presenter!= null) {
        // setValue points the reused handler at the current presenter; inside this null check it
        // always returns the handler itself.
        eighthItemActionObject = (this.eighthItemAction == null) ? (this.eighthItemAction = new EighthItemAction()) : this.eighthItemAction;
        eighthItemActionObject = eighthItemActionObject.setValue(presenter);
        sixthItemActionObject = (this.sixthItemAction == null) ? (this.sixthItemAction = new SixthItemAction()) : this.sixthItemAction;
        sixthItemActionObject = sixthItemActionObject.setValue(presenter);
        fifthItemActionObject = (this.fifthItemAction == null) ? (this.fifthItemAction = new FifthItemAction()) : this.fifthItemAction;
        fifthItemActionObject = fifthItemActionObject.setValue(presenter);
        thirdItemActionObject = (this.thirdItemAction == null) ? (this.thirdItemAction = new ThirdItemAction()) : this.thirdItemAction;
        thirdItemActionObject = thirdItemActionObject.setValue(presenter);
        fourthItemActionObject = (this.fourthItemAction == null) ? (this.fourthItemAction = new FourthItemAction()) : this.fourthItemAction;
        fourthItemActionObject = fourthItemActionObject.setValue(presenter);
        firstItemActionObject = (this.firstItemAction == null) ? (this.firstItemAction = new FirstItemAction()) : this.firstItemAction;
        firstItemActionObject = firstItemActionObject.setValue(presenter);
        seventhItemActionObject = (this.seventhItemAction == null) ? (this.seventhItemAction = new SeventhItemAction()) : this.seventhItemAction;
        seventhItemActionObject = seventhItemActionObject.setValue(presenter);
      }
    }
    // Example: after setPresenter the flags are 0x2, so this branch passes the presenter to the
    // toolbar and sets the click handlers on all eight item views; after only a toolbar change the
    // flags are 0x1 and the branch is skipped.
    if ((dirtyFlags & 0x6) != 0) {
      secondaryToolbar.setItem(presenter);
      BindingAdapters.setOnSafeClick(this.tvThirdItem, thirdItemActionObject);
      BindingAdapters.setOnSafeClick(this.tvFourthItem, fourthItemActionObject);
      BindingAdapters.setOnSafeClick(this.tvFifthItem, fifthItemActionObject);
      // The first two items share one handler.
      BindingAdapters.setOnSafeClick(this.tvFirstItem, firstItemActionObject);
      BindingAdapters.setOnSafeClick(this.tvSecondItem, firstItemActionObject);
      BindingAdapters.setOnSafeClick(this.tvSixthItem, sixthItemActionObject);
      BindingAdapters.setOnSafeClick(this.tvSeventhItem, seventhItemActionObject);
      BindingAdapters.setOnSafeClick(this.tvEighthItem, eighthItemActionObject);
    }
    // Runs even when both branches above are skipped, so toolbar changes still reach its views.
    executeBindingsOn(secondaryToolbar);
  }

  // Overwrites the flags with 0x4, which covers every other bit, then invalidates the toolbar too
  // so both rebind on the next pass.
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
      }
      secondaryToolbar.invalidateAll();
      requestRebind();
  }

  // Pending work exists if either this binding's own bits or the toolbar's bindings are pending.
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
            }
        }
        if (secondaryToolbar.hasPendingBindings()) {
            return true;
          }
        return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
        // Variable id 4 is the presenter; any other id is rejected with false.
        case 4 :
          setPresenter((Presenter) variable);
          break;
        default :
          variableSet = false;
          break;
      }
    return variableSet;
  }

  // Stores the presenter before setting bit 0x2 so the next executeBindings reads the new value;
  // property id 4 matches the id setVariable accepts.
  @Override
  public void setPresenter(Presenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
  }

  // Forwards the owner to the included toolbar so both bindings share one lifecycle owner.
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    secondaryToolbar.setLifecycleOwner(lifecycleOwner);
  }
  // Click handler wrapper: setValue stores the presenter and returns null for a null presenter so
  // no handler object is passed; invoke calls onEighthItemClicked and returns null as its Unit
  // result.
  public static class EighthItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onEighthItemClicked(); return null;
    }
    public EighthItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern as EighthItemAction, calling onSixthItemClicked.
  public static class SixthItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onSixthItemClicked(); return null;
    }
    public SixthItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern, calling onFifthItemClicked.
  public static class FifthItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onFifthItemClicked(); return null;
    }
    public FifthItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern, calling onThirdItemClicked.
  public static class ThirdItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onThirdItemClicked(); return null;
    }
    public ThirdItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern, calling onFourthItemClicked.
  public static class FourthItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onFourthItemClicked(); return null;
    }
    public FourthItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern, calling onFirstItemClicked; it is bound to both the first and second item views.
  public static class FirstItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onFirstItemClicked(); return null;
    }
    public FirstItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
  // Same pattern, calling onSeventhItemClicked.
  public static class SeventhItemAction implements Function0<Unit> {
    private Presenter value;
    @Override
    public Unit invoke() {
      value.onSeventhItemClicked(); return null;
    }
    public SeventhItemAction setValue(Presenter value) {
      this.value = value;
      return this.value == null ? null : this;
    }
  }
}
