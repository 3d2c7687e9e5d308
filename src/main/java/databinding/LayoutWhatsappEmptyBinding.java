package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import free.all.video.downloader.video.downloader.R;

/**
 * View binding for layout_whatsapp_empty, included in activity_new_whats_app. A missing view
 * throws when bound.
 */
public final class LayoutWhatsappEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton openWhatsAppButton;

  private LayoutWhatsappEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.openWhatsAppButton = ViewCompat.requireViewById(rootView, R.id.openWhatsAppButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhatsappEmptyBinding bind(@NonNull View rootView) {
    return new LayoutWhatsappEmptyBinding((LinearLayout) rootView);
  }
}
