/*
 * Shows one menu row: on the pass after a MenuItem is set, its icon goes into ivIcon and its text
 * into tvTitle. setMenuItem marks bit 0x1 and invalidateAll marks 0x2, and executeBindings acts on
 * either through mask 0x3. A null item clears both views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.task.model.MenuItem;

import free.all.video.downloader.video.downloader.R;

public class MenuItemBinding3 extends MenuItemBinding{


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Only the two guidelines are captured by id, in slots 3 and 4. With root 0, icon 1 and
        // title 2, this makes the 5 slots passed to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.glVerticalEnd, 3);
        VIEW_IDS.put(R.id.glVerticalStart, 4);
    }


    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags of the pending bindings
    private long pendingFlags = -1L;


    public MenuItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS,
                        VIEW_IDS));

    }

    @Override
    public void setMenuItem(@Nullable MenuItem menuItem) {
        this.menuItem = menuItem;
        synchronized (this) {
            // executeBindings reads and clears the flags under this same lock. Id 8 is the one
            // setVariable also accepts.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        MenuItem menuItem = this.menuItem;
        String menuItemName = null;
        Drawable menuItemIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item both locals stay null, so the icon and title are set to null rather
            // than keeping the previous item.
            if (menuItem != null) {
                // read menuItem.text
                menuItemName = menuItem.getText();
                // read menuItem.icon
                menuItemIcon = menuItem.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, menuItemIcon);
            TextViewBindingAdapter.setText(this.tvTitle, menuItemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are replaced with 0x2, which mask 0x3 picks up, so the next pass redraws from the
     * current item.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setMenuItem((MenuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot order is 0 root, 1 icon, 2 title, 3 end guideline and 4 start guideline. super receives
     * slot 4 before slot 3.
     */
    private MenuItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
