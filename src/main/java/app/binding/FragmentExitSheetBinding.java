package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import free.all.video.downloader.video.downloader.R;

/**
 * View binding for fragment_exit_bottom_sheet. The root's first child is the ad placeholder. A
 * missing view throws when bound.
 */
public final class FragmentExitSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button exitButton;

  private FragmentExitSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.sheetLayout = ViewCompat.requireViewById(rootView, R.id.sheetLayout);
    this.messageText = ViewCompat.requireViewById(rootView, R.id.messageText);
    this.dismissButton = ViewCompat.requireViewById(rootView, R.id.dismissButton);
    this.exitButton = ViewCompat.requireViewById(rootView, R.id.exitButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitSheetBinding bind(@NonNull View rootView) {
    return new FragmentExitSheetBinding((LinearLayout) rootView);
  }
}
