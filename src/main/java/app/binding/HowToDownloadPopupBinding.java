/*
 * Holds the how-to-download popup's views: inflate creates layout_how_to_download_popup and passes
 * the root to bind, which finds the animation view and two text views by id and builds the
 * binding, or throws naming the first one missing. The root must be a CardView for the cast in
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import free.all.video.downloader.video.downloader.R;

public final class HowToDownloadPopupBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final LottieAnimationView lottieHowToDownload;

    @NonNull
    public final AppCompatTextView tvClose;

    @NonNull
    public final AppCompatTextView tvHowToDownload;

    private HowToDownloadPopupBinding(@NonNull CardView rootView,
            @NonNull LottieAnimationView lottieHowToDownload, @NonNull AppCompatTextView tvClose,
            @NonNull AppCompatTextView tvHowToDownload) {
        this.root = rootView;
        this.lottieHowToDownload = lottieHowToDownload;
        this.tvClose = tvClose;
        this.tvHowToDownload = tvHowToDownload;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static HowToDownloadPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowToDownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root itself, so bind gets the popup root, not the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_how_to_download_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowToDownloadPopupBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each failed lookup leaves its id in id and jumps to the throw below.
        missingId: {
            id = R.id.lottieHowToDownload;
            LottieAnimationView lottieHowToDownload = ViewBindings.findChildViewById(rootView, id);
            if (lottieHowToDownload == null) {
                break missingId;
            }

            id = R.id.tvClose;
            AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvHowToDownload;
            AppCompatTextView tvHowToDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToDownload == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CardView.
            return new HowToDownloadPopupBinding((CardView) rootView, lottieHowToDownload, tvClose,
                    tvHowToDownload);
        }
        // The exception message carries the full resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
