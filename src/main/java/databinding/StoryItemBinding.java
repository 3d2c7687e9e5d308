package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for story_item, one user in a stories list. A missing view throws when bound.
 */
public final class StoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView fullName;

  private StoryItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.profileImage = ViewCompat.requireViewById(rootView, R.id.profileImage);
    this.fullName = ViewCompat.requireViewById(rootView, R.id.fullName);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so the binding gets the layout's own root.
    View root = inflater.inflate(R.layout.story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new StoryItemBinding((LinearLayout) root);
  }
}
