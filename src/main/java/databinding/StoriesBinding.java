package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for fragment_stories: the category title, the stories list and the loading view. A
 * missing view throws when bound.
 */
public final class StoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final ProgressBar loadingView;

  private StoriesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.titleText = ViewCompat.requireViewById(rootView, R.id.titleText);
    this.storiesList = ViewCompat.requireViewById(rootView, R.id.storiesList);
    this.loadingView = ViewCompat.requireViewById(rootView, R.id.loadingView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesBinding bind(@NonNull View rootView) {
    return new StoriesBinding((FrameLayout) rootView);
  }
}
