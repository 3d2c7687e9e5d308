/*
 * Binds a bottom-sheet menu to a list of MenuItem values and a MenuViewModel. The menu has one
 * report-issue row and nine menu-item rows, and each row is an included child binding. The two
 * setters store their value, set a bit in pendingFlags and request a rebind. executeBindings later
 * takes and clears those bits, gives list entries 0 to 8 to rows 1 to 9, and wires every row's
 * click to a cached action object that calls a MenuViewModel method. Invalidation, pending-state
 * checks and the lifecycle owner are passed on to all ten child bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class MenuDialogBinding extends MenuBottomsheetBinding {

    /**
     * Root view slot 0 includes ten layouts that fill binding slots 1 to 10. The first is the
     * report-issue layout and the other nine reuse one menu-item layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray INCLUDED_IDS;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(11);
        // The three arrays line up by position as include name, target slot and layout resource. A
        // change to one needs the same change in the other two and in the casts of the private
        // constructor.
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[]{"layout_report_issue", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item", "layout_bottom_dialog_menu_item"},
                new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{free.all.video.downloader.video.downloader.R.layout.layout_report_issue, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item, free.all.video.downloader.video.downloader.R.layout.layout_bottom_dialog_menu_item});
        INCLUDED_IDS = null;
    }


    /**
     * Slot 1. It gets no menu item, and its click goes to showDetail.
     */
    @Nullable
    private final MenuItemBindingBase reportIssueBinding;
    /**
     * menuItemBinding1 to menuItemBinding9 (rows 1 to 9) take list entries 0 to 8, so row N gets
     * entry N-1. Their click targets are set separately in executeBindings and do not follow list
     * order.
     */
    @Nullable
    private final MenuItemBinding menuItemBinding1;
    @Nullable
    private final MenuItemBinding menuItemBinding2;
    @Nullable
    private final MenuItemBinding menuItemBinding3;
    @Nullable
    private final MenuItemBinding menuItemBinding4;
    @Nullable
    private final MenuItemBinding menuItemBinding5;
    @Nullable
    private final MenuItemBinding menuItemBinding6;
    @Nullable
    private final MenuItemBinding menuItemBinding7;
    @Nullable
    private final MenuItemBinding menuItemBinding8;
    @Nullable
    private final MenuItemBinding menuItemBinding9;
    // dirty flags of the pending bindings
    private long pendingFlags = -1L;
    /**
     * Each action field starts null and is created on the first pass that sees a non-null view
     * model. Later passes reuse it and bind the current view model into it.
     */
    private app.binding.MenuDialogBinding.ShowInfoAction infoAction;
    private app.binding.MenuDialogBinding.ShowRecordAction recordAction;
    private app.binding.MenuDialogBinding.ShowMonitorAction monitorAction;
    private app.binding.MenuDialogBinding.ShowDetailAction detailAction;
    private app.binding.MenuDialogBinding.ShowHistoryAction historyAction;
    private app.binding.MenuDialogBinding.ShowSummaryAction summaryAction;
    private app.binding.MenuDialogBinding.ShowStatusAction statusAction;
    private app.binding.MenuDialogBinding.ShowHelpAction helpAction;
    private app.binding.MenuDialogBinding.ShowSettingsAction settingsAction;
    private app.binding.MenuDialogBinding.ShowFeedbackAction feedbackAction;


    /**
     * mapBindings walks the root and fills 11 slots: 0 is the root layout, 1 is the report-issue
     * binding and 2 to 10 are the menu-item bindings. The private constructor unpacks them.
     */
    public MenuDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS,
                        INCLUDED_IDS));

    }

    /**
     * Bit 0x2 selects only the click-handler work in executeBindings. Id 13 is the same id
     * setVariable accepts for this property.
     */
    @Override
    public void setMenuViewModel(@Nullable free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel menuViewModel) {
        this.menuViewModel = menuViewModel;
        // executeBindings reads and clears pendingFlags under this same lock. A bit set while a
        // pass is running is therefore kept for the next pass.
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        // This schedules a later executeBindings pass rather than updating views here, so several
        // setter calls in a row share one pass.
        super.requestRebind();
    }

    /**
     * Bit 0x1 marks the list as changed. executeBindings tests it through mask 0x5, which redoes
     * the row items but not the click handlers. Id 7 matches the id setVariable routes here.
     */
    @Override
    public void setMenuItems(@Nullable java.util.List<com.task.model.MenuItem> menuItems) {
        this.menuItems = menuItems;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The bits of pendingFlags are 0x1 for the list, 0x2 for the view model and 0x4 for full
     * invalidation. Masks 0x5 and 0x6 both contain 0x4, so an invalidation redoes items and clicks
     * alike. For example, after only setMenuItems the flags are 0x1: 0x1 & 0x5 is non-zero and 0x1
     * & 0x6 is zero, so items are reapplied and the handlers are left as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. Changes arriving after this
            // point set fresh bits for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.util.List<com.task.model.MenuItem> menuItems = this.menuItems;
        // These locals stay null when the list is null, and the setMenuItem calls below then give
        // each row null.
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet5 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet7 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet0 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet2 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet6 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet4 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet8 = null;
        com.task.model.MenuItem menuItemsViewModelMenuItemsGet3 = null;
        free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel menuViewModel = this.menuViewModel;
        ShowInfoAction infoActionValue = null;
        ShowRecordAction recordActionValue = null;
        ShowMonitorAction monitorActionValue = null;
        ShowDetailAction detailActionValue = null;
        ShowHistoryAction historyActionValue = null;
        ShowSummaryAction summaryActionValue = null;
        ShowStatusAction statusActionValue = null;
        ShowHelpAction helpActionValue = null;
        ShowSettingsAction settingsActionValue = null;
        ShowFeedbackAction feedbackActionValue = null;

        // Mask 0x5 is the list bit 0x1 plus the invalidation bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

            // getFromList returns null for an index past the end of the list. A list shorter than
            // nine entries therefore gives the later rows null items rather than throwing.
            if (menuItems != null) {
                // read menuItems.get(1)
                menuItemsViewModelMenuItemsGet5 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 1);
                // read menuItems.get(3)
                menuItemsViewModelMenuItemsGet = androidx.databinding.ViewDataBinding.getFromList(menuItems, 3);
                // read menuItems.get(5)
                menuItemsViewModelMenuItemsGet7 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 5);
                // read menuItems.get(7)
                menuItemsViewModelMenuItemsGet0 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 7);
                // read menuItems.get(0)
                menuItemsViewModelMenuItemsGet2 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 0);
                // read menuItems.get(2)
                menuItemsViewModelMenuItemsGet6 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 2);
                // read menuItems.get(6)
                menuItemsViewModelMenuItemsGet4 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 6);
                // read menuItems.get(4)
                menuItemsViewModelMenuItemsGet8 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 4);
                // read menuItems.get(8)
                menuItemsViewModelMenuItemsGet3 = androidx.databinding.ViewDataBinding.getFromList(menuItems, 8);
            }
        }

        // Mask 0x6 is the view-model bit 0x2 plus the invalidation bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            // Each action object is created once and kept in its field. bindViewModel points it at
            // the current view model and returns that same object, so a rebind does not allocate
            // new listeners.
            if (menuViewModel != null) {
                // read menuViewModel::showInfo
                if (infoAction == null) {
                    infoAction = new ShowInfoAction();
                }
                infoActionValue = infoAction.bindViewModel(menuViewModel);
                // read menuViewModel::showRecord
                if (recordAction == null) {
                    recordAction = new ShowRecordAction();
                }
                recordActionValue = recordAction.bindViewModel(menuViewModel);
                // read menuViewModel::showMonitor
                if (monitorAction == null) {
                    monitorAction = new ShowMonitorAction();
                }
                monitorActionValue = monitorAction.bindViewModel(menuViewModel);
                // read menuViewModel::showDetail
                if (detailAction == null) {
                    detailAction = new ShowDetailAction();
                }
                detailActionValue = detailAction.bindViewModel(menuViewModel);
                // read menuViewModel::showHistory
                if (historyAction == null) {
                    historyAction = new ShowHistoryAction();
                }
                historyActionValue = historyAction.bindViewModel(menuViewModel);
                // read menuViewModel::showSummary
                if (summaryAction == null) {
                    summaryAction = new ShowSummaryAction();
                }
                summaryActionValue = summaryAction.bindViewModel(menuViewModel);
                // read menuViewModel::showStatus
                if (statusAction == null) {
                    statusAction = new ShowStatusAction();
                }
                statusActionValue = statusAction.bindViewModel(menuViewModel);
                // read menuViewModel::showHelp
                if (helpAction == null) {
                    helpAction = new ShowHelpAction();
                }
                helpActionValue = helpAction.bindViewModel(menuViewModel);
                // read menuViewModel::showSettings
                if (settingsAction == null) {
                    settingsAction = new ShowSettingsAction();
                }
                settingsActionValue = settingsAction.bindViewModel(menuViewModel);
                // read menuViewModel::showFeedback
                if (feedbackAction == null) {
                    feedbackAction = new ShowFeedbackAction();
                }
                feedbackActionValue = feedbackAction.bindViewModel(menuViewModel);
            }
        }
        // Click targets: the report-issue row goes to showDetail, and rows 1 to 9 go to
        // showSettings, showHelp, showSummary, showStatus, showMonitor, showHistory, showFeedback,
        // showInfo and showRecord. With a null menuViewModel every value passed here is null.
        if ((dirtyFlags & 0x6L) != 0) {

            app.ui.BindingAdapters.setOnSafeClick(this.reportIssueBinding.getRoot(), detailActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding1.getRoot(), settingsActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding2.getRoot(), helpActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding3.getRoot(), summaryActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding4.getRoot(), statusActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding5.getRoot(), monitorActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding6.getRoot(), historyActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding7.getRoot(), feedbackActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding8.getRoot(), infoActionValue);
            app.ui.BindingAdapters.setOnSafeClick(this.menuItemBinding9.getRoot(), recordActionValue);
        }
        // Local names do not match their indexes; for example, menuItemsViewModelMenuItemsGet2
        // holds entry 0. Follow the getFromList calls above when remapping rows.
        if ((dirtyFlags & 0x5L) != 0) {

            this.menuItemBinding1.setMenuItem(menuItemsViewModelMenuItemsGet2);
            this.menuItemBinding2.setMenuItem(menuItemsViewModelMenuItemsGet5);
            this.menuItemBinding3.setMenuItem(menuItemsViewModelMenuItemsGet6);
            this.menuItemBinding4.setMenuItem(menuItemsViewModelMenuItemsGet);
            this.menuItemBinding5.setMenuItem(menuItemsViewModelMenuItemsGet8);
            this.menuItemBinding6.setMenuItem(menuItemsViewModelMenuItemsGet7);
            this.menuItemBinding7.setMenuItem(menuItemsViewModelMenuItemsGet4);
            this.menuItemBinding8.setMenuItem(menuItemsViewModelMenuItemsGet0);
            this.menuItemBinding9.setMenuItem(menuItemsViewModelMenuItemsGet3);
        }
        // The pending work of each child runs within this pass, so the rows show their new items
        // and handlers without waiting for their own scheduled rebind.
        executeBindingsOn(reportIssueBinding);
        executeBindingsOn(menuItemBinding1);
        executeBindingsOn(menuItemBinding2);
        executeBindingsOn(menuItemBinding3);
        executeBindingsOn(menuItemBinding4);
        executeBindingsOn(menuItemBinding5);
        executeBindingsOn(menuItemBinding6);
        executeBindingsOn(menuItemBinding7);
        executeBindingsOn(menuItemBinding8);
        executeBindingsOn(menuItemBinding9);
    }

    /**
     * Returns true if this binding or any of its ten children has unapplied changes. Own flags are
     * read under the setters' lock, and the children are checked in order until one reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (reportIssueBinding.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding1.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding2.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding3.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding4.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding5.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding6.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding7.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding8.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The flags are replaced with 0x4 rather than OR-ed, and 0x4 alone still selects both item and
     * click work. Children are invalidated too, so the single rebind requested at the end redraws
     * them as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        reportIssueBinding.invalidateAll();
        menuItemBinding1.invalidateAll();
        menuItemBinding2.invalidateAll();
        menuItemBinding3.invalidateAll();
        menuItemBinding4.invalidateAll();
        menuItemBinding5.invalidateAll();
        menuItemBinding6.invalidateAll();
        menuItemBinding7.invalidateAll();
        menuItemBinding8.invalidateAll();
        menuItemBinding9.invalidateAll();
        requestRebind();
    }

    /**
     * Every included row receives the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reportIssueBinding.setLifecycleOwner(lifecycleOwner);
        menuItemBinding1.setLifecycleOwner(lifecycleOwner);
        menuItemBinding2.setLifecycleOwner(lifecycleOwner);
        menuItemBinding3.setLifecycleOwner(lifecycleOwner);
        menuItemBinding4.setLifecycleOwner(lifecycleOwner);
        menuItemBinding5.setLifecycleOwner(lifecycleOwner);
        menuItemBinding6.setLifecycleOwner(lifecycleOwner);
        menuItemBinding7.setLifecycleOwner(lifecycleOwner);
        menuItemBinding8.setLifecycleOwner(lifecycleOwner);
        menuItemBinding9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The constructor passes 0 observed fields to super, so no field change can concern this
     * binding and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ids other than 13 and 7 return false, which tells the caller the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The casts are unchecked. A non-list for id 7 or a wrong type for id 13 throws
        // ClassCastException, and list element types are not checked here. A null value is
        // accepted and clears the property.
        boolean variableSet = true;
        if (7 == variableId) {
            setMenuItems((java.util.List<com.task.model.MenuItem>) variable);
        } else if (13 == variableId) {
            setMenuViewModel((free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * bindings must hold the root layout in slot 0 and the included bindings in slots 1 to 10 with
     * the types cast here, as INCLUDED_LAYOUTS arranges. The 0 passed to super is the number of
     * observed fields.
     */
    private MenuDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        // Clears the tag the root layout carried for mapBindings, now that the view is captured.
        this.menuRoot.setTag(null);
        this.reportIssueBinding = (app.binding.MenuItemBindingBase) bindings[1];
        setContainedBinding(this.reportIssueBinding);
        this.menuItemBinding1 = (app.binding.MenuItemBinding) bindings[2];
        setContainedBinding(this.menuItemBinding1);
        this.menuItemBinding2 = (app.binding.MenuItemBinding) bindings[3];
        setContainedBinding(this.menuItemBinding2);
        this.menuItemBinding3 = (app.binding.MenuItemBinding) bindings[4];
        setContainedBinding(this.menuItemBinding3);
        this.menuItemBinding4 = (app.binding.MenuItemBinding) bindings[5];
        setContainedBinding(this.menuItemBinding4);
        this.menuItemBinding5 = (app.binding.MenuItemBinding) bindings[6];
        setContainedBinding(this.menuItemBinding5);
        this.menuItemBinding6 = (app.binding.MenuItemBinding) bindings[7];
        setContainedBinding(this.menuItemBinding6);
        this.menuItemBinding7 = (app.binding.MenuItemBinding) bindings[8];
        setContainedBinding(this.menuItemBinding7);
        this.menuItemBinding8 = (app.binding.MenuItemBinding) bindings[9];
        setContainedBinding(this.menuItemBinding8);
        this.menuItemBinding9 = (app.binding.MenuItemBinding) bindings[10];
        setContainedBinding(this.menuItemBinding9);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // pass, which sets both items and click handlers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a click into a MenuViewModel call and is handed to setOnSafeClick as a Kotlin
     * Function0. The nine action classes below follow the same pattern, each with its own method.
     */
    public static class ShowInfoAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            // value is whatever bindViewModel last stored; executeBindings hands this object out
            // only after binding a non-null view model.
            this.value.showInfo();
            return null;
        }

        /**
         * Returns null for a null view model so no listener results; otherwise it returns this
         * same instance. The field is overwritten in both cases.
         */
        public app.binding.MenuDialogBinding.ShowInfoAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showRecord and is attached to row 9.
     */
    public static class ShowRecordAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showRecord();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowRecordAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showMonitor and is attached to row 5.
     */
    public static class ShowMonitorAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showMonitor();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowMonitorAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showDetail and is attached to the report-issue row.
     */
    public static class ShowDetailAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showDetail();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowDetailAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showHistory and is attached to row 6.
     */
    public static class ShowHistoryAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showHistory();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowHistoryAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showSummary and is attached to row 3.
     */
    public static class ShowSummaryAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showSummary();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowSummaryAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showStatus and is attached to row 4.
     */
    public static class ShowStatusAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showStatus();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowStatusAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showHelp and is attached to row 2.
     */
    public static class ShowHelpAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showHelp();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowHelpAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showSettings and is attached to row 1.
     */
    public static class ShowSettingsAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showSettings();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowSettingsAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showFeedback and is attached to row 7.
     */
    public static class ShowFeedbackAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value;

        @Override
        public kotlin.Unit invoke() {
            this.value.showFeedback();
            return null;
        }

        public app.binding.MenuDialogBinding.ShowFeedbackAction bindViewModel(free.all.video.downloader.video.downloader.ui.home.viewmodel.MenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
