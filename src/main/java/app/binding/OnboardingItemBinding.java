/*
 * Wraps an already inflated onboarding item view with typed references to its image and four text
 * views; callers supply a view they inflated themselves. bind looks up each child by ID in a fixed
 * order and stops at the first one missing, throwing with that ID's resource name. When every
 * child is found, it casts the root to ConstraintLayout and builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.all.video.downloader.video.downloader.R;

public final class OnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView onboardingImage;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView howToUse;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView titleText;

  private OnboardingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView onboardingImage, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView howToUse, @NonNull AppCompatTextView numberText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.onboardingImage = onboardingImage;
    this.description = description;
    this.howToUse = howToUse;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so the code after the labeled block can name whichever
    // view was absent. A full pass returns from inside the block and never reaches the throw.
    int id;
    missingId: {
      id = R.id.ivOnBoarding;
      AppCompatImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvHowToUse;
      AppCompatTextView howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with ClassCastException.
      return new OnboardingItemBinding((ConstraintLayout) rootView, onboardingImage, description,
          howToUse, numberText, titleText);
    }
    // getResourceName gives the package:type/name form of the failing ID, for example naming
    // tvHowToUse when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
