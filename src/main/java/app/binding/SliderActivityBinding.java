/*
 * Holds the tutorial slider screen's views: inflate creates activity_slider and passes the root to
 * bind, which looks up the two buttons, the background image, the ViewPager and the dot indicator
 * by id and builds the binding, or throws naming the first missing one. Unlike the two dialog
 * bindings, the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import free.all.video.downloader.video.downloader.R;

public final class SliderActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton btnGotIt;

    @NonNull
    public final AppCompatImageButton btnNext;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final ViewPager vpTutorial;

    @NonNull
    public final WormDotsIndicator wormDotsIndicator;

    private SliderActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton btnGotIt, @NonNull AppCompatImageButton btnNext,
            @NonNull AppCompatImageView ivBackground, @NonNull ViewPager vpTutorial,
            @NonNull WormDotsIndicator wormDotsIndicator) {
        this.rootLayout = rootLayout;
        this.btnGotIt = btnGotIt;
        this.btnNext = btnNext;
        this.ivBackground = ivBackground;
        this.vpTutorial = vpTutorial;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SliderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation so bind receives the inflated root; with
        // attachToParent true and a null parent, the addView call throws.
        View root = inflater.inflate(R.layout.activity_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Lookups run in field order; id always holds the id last tried, which is the missing one
        // when the block is left by break.
        missingId: {
            id = R.id.btnGotIt;
            AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.vpTutorial;
            ViewPager vpTutorial = ViewBindings.findChildViewById(rootView, id);
            if (vpTutorial == null) {
                break missingId;
            }

            id = R.id.worm_dots_indicator;
            WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (wormDotsIndicator == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast fails if the root is not a
            // ConstraintLayout.
            return new SliderActivityBinding((ConstraintLayout) rootView, btnGotIt, btnNext,
                    ivBackground, vpTutorial, wormDotsIndicator);
        }
        // Resolves the id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
