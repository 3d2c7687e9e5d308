/*
 * Keeps a search bar's views in step with three bound values: a URL string, a navigator view model
 * and a loading flag. Each setter stores its value, sets one dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the bits in one step, computes only
 * what those bits affect, and writes the results to the views. The URL fills the edit text and
 * shows the search image only when empty; the paste image shows only when the URL is non-empty and
 * loading is true. The clear and paste images get cached click callbacks that call the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.task.ui.screens.browser.BrowserNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.BindingAdapters;

public class SearchBarBindingImpl extends BrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 of the bindings array are found by these ids. Slot 0 is the root card, and
     * slots 1 to 4 are the image and edit text views, per the casts in the constructor below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.clSearchBar, 5);
        sViewsWithIds.put(free.all.video.downloader.video.downloader.R.id.searchContainer, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // cached click callbacks
    private SearchBarBindingImpl.PrimaryAction primaryAction;
    private SearchBarBindingImpl.SecondaryAction secondaryAction;

    public SearchBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array length, covering slots 0 through 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.urlEditText.setTag(null);
        this.clearImage.setTag(null);
        this.pasteImage.setTag(null);
        this.searchImage.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies url, view model and
        // loading together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all bit. Every mask tested in executeBindings (0x9, 0xa, 0xd)
                // includes it, so every branch runs after this call.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setter or invalidateAll and the next executeBindings, which resets
            // the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9, 1 and 10 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false and changes nothing. A value of the wrong type fails with
        // ClassCastException at the cast.
        if (9 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.task.ui.screens.browser.BrowserNavigator) variable);
        }
        else if (10 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.task.ui.screens.browser.BrowserNavigator ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.url = Url;
        synchronized(this) {
            // Bit 0x1 falls in both 0x9 and 0xd, so a url change redraws the text, the search
            // image and the paste image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x4 falls only in 0xd, so a loading change recomputes the paste image but leaves
            // the text and search image untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed fields are handled here, so only the setters mark bindings
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs while this method
        // executes sets fresh bits for a later pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = this.url;
        com.task.ui.screens.browser.BrowserNavigator viewModel = this.viewModel;
        java.lang.Boolean loading = this.loading;
        int urlLength = 0;
        boolean urlNonEmpty = false;
        boolean urlEmpty = false;
        int searchImageVisibility = 0;
        SearchBarBindingImpl.PrimaryAction viewModelOnForward = null;
        SearchBarBindingImpl.SecondaryAction viewModelOnReload = null;
        boolean loadingUnboxed = false;
        boolean showPasteImage = false;
        int pasteImageVisibility = 0;

        // Mask 0xd covers url, loading and the all bit, because the paste image depends on both
        // values. A null url counts as length 0. Example: url "abc" gives urlLength 3 and
        // urlNonEmpty true, so branch bit 0x80 is set.
        if ((dirtyFlags & 0xdL) != 0) {

                if (url != null) {
                    // read url.length()
                    urlLength = url.length();
                }
            // read url.length() > 0
            urlNonEmpty = (urlLength) > (0);
            if((dirtyFlags & 0xdL) != 0) {
                if (urlNonEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Only url or the all bit recompute the search image: an empty or null url gives
            // VISIBLE, and "abc" gives GONE.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read url.length() == 0
                    urlEmpty = (urlLength) == (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if (urlEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read url.length() == 0 ? View.VISIBLE : View.GONE
                searchImageVisibility = ((urlEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // With a null view model, both callbacks stay null and the click adapters receive null.
        // Otherwise the cached actions are pointed at the current view model and reused, not
        // reallocated.
        if ((dirtyFlags & 0xaL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onForward
                    viewModelOnForward = (((primaryAction == null) ? (primaryAction = new SearchBarBindingImpl.PrimaryAction()) : primaryAction).setValue(viewModel));
                    // read viewModel::onReload
                    viewModelOnReload = (((secondaryAction == null) ? (secondaryAction = new SearchBarBindingImpl.SecondaryAction()) : secondaryAction).setValue(viewModel));
                }
        }
        // Loading is unboxed only when the url is non-empty; safeUnbox maps a null Boolean to
        // false.
        if ((dirtyFlags & 0x80L) != 0) {

                // read safeUnbox(loading)
                loadingUnboxed = ViewDataBinding.safeUnbox(loading);
        }
        // Example: url "abc" with loading true shows the paste image. The same url with loading
        // null or false, or an empty url with any loading value, gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read url.length() > 0 ? safeUnbox(loading) : false
                showPasteImage = ((urlNonEmpty) ? (loadingUnboxed) : (false));
            if((dirtyFlags & 0xdL) != 0) {
                if(showPasteImage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read showPasteImage ? View.VISIBLE : View.GONE
            pasteImageVisibility = ((showPasteImage) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.urlEditText, url);
            this.searchImage.setVisibility(searchImageVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // clearImage is wired to onForward, and pasteImage to onReload.
            BindingAdapters.setOnSafeClick(this.clearImage, viewModelOnForward);
            BindingAdapters.setOnSafeClick(this.pasteImage, viewModelOnReload);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.pasteImage.setVisibility(pasteImageVisibility);
        }
    }

    /**
     * Click callback that calls the held view model's onReload; one instance is cached per binding
     * and retargeted through setValue.
     */
    public static class SecondaryAction implements Function0<Unit> {
        private BrowserNavigator viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.onReload();
            return null;
        }

        public SearchBarBindingImpl.SecondaryAction setValue(BrowserNavigator viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model so that no callback is installed, though the
            // stored reference is still overwritten.
            return viewModel == null ? null : this;
        }
    }
    /**
     * Same pattern as SecondaryAction, but it calls onForward.
     */
    public static class PrimaryAction implements Function0<Unit> {
        private BrowserNavigator viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.onForward();
            return null;
        }

        public SearchBarBindingImpl.PrimaryAction setValue(BrowserNavigator viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    // dirty flags: 0x1 url, 0x2 viewModel, 0x4 loading, 0x8 invalidateAll; higher bits record branch choices
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
