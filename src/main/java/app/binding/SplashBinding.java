/*
 * Binds the splash screen layout, rooted at a ConstraintLayout, to six typed final view
 * references. inflate loads the layout and passes the new view to bind. bind can also be called on
 * a view inflated elsewhere, such as one already set as content. Lookups run in a fixed order, and
 * the first id not found ends the search with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatImageView ivPoweredByLogo;

  @NonNull
  public final AppCompatImageView ivVideoDownloader;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvTermsAndPolicy;

  @NonNull
  public final AppCompatTextView tvVideoDownloader;

  /**
   * Private; instances exist only after bind has found every child, so no field is ever null.
   */
  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnContinue,
      @NonNull AppCompatImageView ivPoweredByLogo,
      @NonNull AppCompatImageView ivVideoDownloader, @NonNull ProgressBar pbProgress,
      @NonNull AppCompatTextView tvTermsAndPolicy, @NonNull AppCompatTextView tvVideoDownloader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivPoweredByLogo = ivPoweredByLogo;
    this.ivVideoDownloader = ivVideoDownloader;
    this.pbProgress = pbProgress;
    this.tvTermsAndPolicy = tvTermsAndPolicy;
    this.tvVideoDownloader = tvVideoDownloader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so bind can run on the view regardless; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the constructor and goes to the error path, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The resource id name differs from the field name, so if this view is missing, the message
      // shows the id's name, not ivPoweredByLogo.
      id = R.id.ivPoweredByCalveTec;
      AppCompatImageView ivPoweredByLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredByLogo == null) {
        break missingId;
      }

      id = R.id.ivVideoDownloader;
      AppCompatImageView ivVideoDownloader = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDownloader == null) {
        break missingId;
      }

      // The id is named with an underscore while the field is camel-cased; a failure is reported
      // under the id's name.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPolicy;
      AppCompatTextView tvTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPolicy == null) {
        break missingId;
      }

      id = R.id.tvVideoDownloader;
      AppCompatTextView tvVideoDownloader = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDownloader == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException
      // once every child has been found.
      return new SplashBinding((ConstraintLayout) rootView, btnContinue, ivPoweredByLogo,
          ivVideoDownloader, pbProgress, tvTermsAndPolicy, tvVideoDownloader);
    }
    // getResourceName turns the failing id into a readable name so the exception points to the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
