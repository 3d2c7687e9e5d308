package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import free.all.video.downloader.video.downloader.R;

/**
 * View binding for popup_download, the install-progress dialog. A missing view throws when bound.
 */
public final class PopupDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ProgressBar pbProgress;

  private PopupDownloadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvStatus = ViewCompat.requireViewById(rootView, R.id.tvStatus);
    this.pbProgress = ViewCompat.requireViewById(rootView, R.id.pbProgress);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return new PopupDownloadBinding(
        (LinearLayout) inflater.inflate(R.layout.popup_download, null, false));
  }
}
