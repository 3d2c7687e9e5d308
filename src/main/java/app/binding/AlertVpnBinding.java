/*
 * Holds typed references to the views of layout_alert_vpn, a CardView root with a button, two
 * image views and three text views. inflate builds the view tree and hands it to bind, which looks
 * up each required child by id in turn and either returns the binding or throws an exception
 * naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

@SuppressWarnings("unused") public final class AlertVpnBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatButton btnDownloadVPN;

    @NonNull public final AppCompatImageView ivClose;

    @NonNull public final AppCompatImageView ivVpn;

    @NonNull public final AppCompatTextView tvCancel;

    @NonNull public final AppCompatTextView tvDescription1;

    @NonNull public final AppCompatTextView tvDescription2;

    /**
     * Private, so only bind creates instances, and only after every lookup succeeded; no field can
     * be null.
     */
    private AlertVpnBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnDownloadVPN,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivVpn,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDescription1,
            @NonNull AppCompatTextView tvDescription2) {
        this.rootView = rootView;
        this.btnDownloadVPN = btnDownloadVPN;
        this.ivClose = ivClose;
        this.ivVpn = ivVpn;
        this.tvCancel = tvCancel;
        this.tvDescription1 = tvDescription1;
        this.tvDescription2 = tvDescription2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertVpnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertVpnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater take layout params from it
        // while the root stays detached; attaching is done by hand below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_alert_vpn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertVpnBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves id naming the missing view.
        // Example: if ivClose is absent, the block exits with id = R.id.ivClose and the exception
        // message carries that resource name.
        missingId: {
            id = R.id.btnDownloadVPN;
            AppCompatButton btnDownloadVPN = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadVPN == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivVpn;
            AppCompatImageView ivVpn = ViewBindings.findChildViewById(rootView, id);
            if (ivVpn == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDescription1;
            AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription1 == null) {
                break missingId;
            }

            id = R.id.tvDescription2;
            AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription2 == null) {
                break missingId;
            }

            // The root must itself be a CardView, otherwise the cast throws ClassCastException.
            return new AlertVpnBinding((CardView) rootView, btnDownloadVPN, ivClose, ivVpn,
                    tvCancel, tvDescription1, tvDescription2);
        }
        // Reached only after a break; getResourceName turns the numeric id into its readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
