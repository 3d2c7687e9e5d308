/*
 * Holds typed references to the views of activity_curated_stories: three AppCompatTextViews and a
 * FixedViewPager under a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which resolves each child by id in turn and either builds the binding or throws an exception
 * naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

import in.bribelix.storyview.customview.FixedViewPager;

@SuppressWarnings("unused") public final class RennoLinBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView ivDownload;

    @NonNull public final AppCompatTextView ivRepost;

    @NonNull public final AppCompatTextView ivShare;

    @NonNull public final FixedViewPager viewPager;

    /**
     * Private: only bind constructs it, after every lookup succeeded, so no field is null.
     */
    private RennoLinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ivDownload,
            @NonNull AppCompatTextView ivRepost, @NonNull AppCompatTextView ivShare,
            @NonNull FixedViewPager viewPager) {
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivRepost = ivRepost;
        this.ivShare = ivShare;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RennoLinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RennoLinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching, if requested, happens on the
        // next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_curated_stories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RennoLinBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, if the block is left early, it still holds
        // the id that failed; with viewPager missing, for instance, the message names the resource
        // of R.id.viewPager.
        missingId: {
            id = R.id.ivDownload;
            AppCompatTextView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivRepost;
            AppCompatTextView ivRepost = ViewBindings.findChildViewById(rootView, id);
            if (ivRepost == null) {
                break missingId;
            }

            id = R.id.ivShare;
            AppCompatTextView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.viewPager;
            FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new RennoLinBinding((ConstraintLayout) rootView, ivDownload, ivRepost,
                    ivShare, viewPager);
        }
        // Runs only after a break; getResourceName turns the numeric id into its readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
