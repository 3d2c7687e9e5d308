package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for youtube_banner, a single text view.
 */
public final class YoutubeBannerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private YoutubeBannerBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so the binding gets the layout's own root.
    View root = inflater.inflate(R.layout.youtube_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new YoutubeBannerBinding((AppCompatTextView) root);
  }
}
