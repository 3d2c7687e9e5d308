/*
 * Wraps the view tree of R.layout.activity_ask_insta_login so callers reach its 25 child views
 * through typed fields instead of repeated lookups. The inflate overloads build the tree and hand
 * its root to bind. bind looks up each required child by id in a fixed order and, only if every
 * one is found, calls the private constructor that stores them. The first missing child ends
 * binding with a NullPointerException that names its id. The fields never change after
 * construction, so one instance stays tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import free.all.video.downloader.video.downloader.R;

public final class AskInstaLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * callers can show or hide a whole set of views with one call.
   */
  @NonNull
  public final Group mainGroup;

  /**
   * A second Group toggled the same way; which views each group references is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatImageView loginMainIcon;

  @NonNull
  public final AppCompatImageView loginSecondIcon;

  @NonNull
  public final AppCompatImageView mainTick1;

  @NonNull
  public final AppCompatImageView mainTick2;

  @NonNull
  public final AppCompatImageView mainTick3;

  @NonNull
  public final AppCompatImageView whyLoginTick1;

  @NonNull
  public final AppCompatImageView whyLoginTick2;

  @NonNull
  public final AppCompatImageView whyLoginTick3;

  @NonNull
  public final AppCompatImageView whyLoginTick4;

  /**
   * Typed as plain View because the lookup of R.id.line needs no narrower class, so any view type
   * with that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView backText;

  @NonNull
  public final AppCompatTextView cookiesAndPolicyText;

  @NonNull
  public final AppCompatTextView mainPoint1Text;

  @NonNull
  public final AppCompatTextView mainPoint2Text;

  @NonNull
  public final AppCompatTextView mainPoint3Text;

  @NonNull
  public final AppCompatTextView titleMainText;

  @NonNull
  public final AppCompatTextView titleSecondText;

  @NonNull
  public final AppCompatTextView whyLoginMainText;

  @NonNull
  public final AppCompatTextView whyLoginPoint1Text;

  @NonNull
  public final AppCompatTextView whyLoginPoint2Text;

  @NonNull
  public final AppCompatTextView whyLoginPoint3Text;

  @NonNull
  public final AppCompatTextView whyLoginPoint4Text;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private AskInstaLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loginButton, @NonNull Group mainGroup, @NonNull Group secondGroup,
      @NonNull AppCompatImageView loginMainIcon, @NonNull AppCompatImageView loginSecondIcon,
      @NonNull AppCompatImageView mainTick1, @NonNull AppCompatImageView mainTick2,
      @NonNull AppCompatImageView mainTick3, @NonNull AppCompatImageView whyLoginTick1,
      @NonNull AppCompatImageView whyLoginTick2, @NonNull AppCompatImageView whyLoginTick3,
      @NonNull AppCompatImageView whyLoginTick4, @NonNull View divider,
      @NonNull AppCompatTextView backText, @NonNull AppCompatTextView cookiesAndPolicyText,
      @NonNull AppCompatTextView mainPoint1Text, @NonNull AppCompatTextView mainPoint2Text,
      @NonNull AppCompatTextView mainPoint3Text, @NonNull AppCompatTextView titleMainText,
      @NonNull AppCompatTextView titleSecondText, @NonNull AppCompatTextView whyLoginMainText,
      @NonNull AppCompatTextView whyLoginPoint1Text,
      @NonNull AppCompatTextView whyLoginPoint2Text,
      @NonNull AppCompatTextView whyLoginPoint3Text,
      @NonNull AppCompatTextView whyLoginPoint4Text) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.mainGroup = mainGroup;
    this.secondGroup = secondGroup;
    this.loginMainIcon = loginMainIcon;
    this.loginSecondIcon = loginSecondIcon;
    this.mainTick1 = mainTick1;
    this.mainTick2 = mainTick2;
    this.mainTick3 = mainTick3;
    this.whyLoginTick1 = whyLoginTick1;
    this.whyLoginTick2 = whyLoginTick2;
    this.whyLoginTick3 = whyLoginTick3;
    this.whyLoginTick4 = whyLoginTick4;
    this.divider = divider;
    this.backText = backText;
    this.cookiesAndPolicyText = cookiesAndPolicyText;
    this.mainPoint1Text = mainPoint1Text;
    this.mainPoint2Text = mainPoint2Text;
    this.mainPoint3Text = mainPoint3Text;
    this.titleMainText = titleMainText;
    this.titleSecondText = titleSecondText;
    this.whyLoginMainText = whyLoginMainText;
    this.whyLoginPoint1Text = whyLoginPoint1Text;
    this.whyLoginPoint2Text = whyLoginPoint2Text;
    this.whyLoginPoint3Text = whyLoginPoint3Text;
    this.whyLoginPoint4Text = whyLoginPoint4Text;
  }

  /**
   * For callers that used inflate, this is the freshly inflated layout root, whether or not it was
   * added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout
   * parameters, and the result is attached to nothing.
   */
  @NonNull
  public static AskInstaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskInstaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout root itself rather
    // than the parent; a non-null parent here only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_ask_insta_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below, so when several views are missing only the first in
   * that order is reported. For example, if btnLogin is found but groupMain is not, id is left at
   * R.id.groupMain and the exception names groupMain.
   */
  @NonNull
  public static AskInstaLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: every failed lookup breaks to the code after it with id still holding the id
    // just tried; the block can only finish normally through its return.
    missingId: {
      // id is assigned before each lookup rather than after, so a break leaves it holding the id
      // that failed.
      id = R.id.btnLogin;
      // findChildViewById returns null when no view under rootView has the id. The generic result
      // is cast to the declared type here, so a view of the wrong class carrying the right id
      // throws ClassCastException instead of being reported as missing.
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }

      id = R.id.groupSecond;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.ivLoginMain;
      AppCompatImageView loginMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginMainIcon == null) {
        break missingId;
      }

      id = R.id.ivLoginSecond;
      AppCompatImageView loginSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginSecondIcon == null) {
        break missingId;
      }

      id = R.id.ivMainTick1;
      AppCompatImageView mainTick1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTick1 == null) {
        break missingId;
      }

      id = R.id.ivMainTick2;
      AppCompatImageView mainTick2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTick2 == null) {
        break missingId;
      }

      id = R.id.ivMainTick3;
      AppCompatImageView mainTick3 = ViewBindings.findChildViewById(rootView, id);
      if (mainTick3 == null) {
        break missingId;
      }

      id = R.id.ivWhyLoginTick1;
      AppCompatImageView whyLoginTick1 = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginTick1 == null) {
        break missingId;
      }

      id = R.id.ivWhyLoginTick2;
      AppCompatImageView whyLoginTick2 = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginTick2 == null) {
        break missingId;
      }

      id = R.id.ivWhyLoginTick3;
      AppCompatImageView whyLoginTick3 = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginTick3 == null) {
        break missingId;
      }

      id = R.id.ivWhyLoginTick4;
      AppCompatImageView whyLoginTick4 = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginTick4 == null) {
        break missingId;
      }

      // The resource is named line but stored as divider; the exception message uses the resource
      // name, not the field name.
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvBack;
      AppCompatTextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tvCookiesAndPolicy;
      AppCompatTextView cookiesAndPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cookiesAndPolicyText == null) {
        break missingId;
      }

      id = R.id.tvMainPoint1;
      AppCompatTextView mainPoint1Text = ViewBindings.findChildViewById(rootView, id);
      if (mainPoint1Text == null) {
        break missingId;
      }

      id = R.id.tvMainPoint2;
      AppCompatTextView mainPoint2Text = ViewBindings.findChildViewById(rootView, id);
      if (mainPoint2Text == null) {
        break missingId;
      }

      id = R.id.tvMainPoint3;
      AppCompatTextView mainPoint3Text = ViewBindings.findChildViewById(rootView, id);
      if (mainPoint3Text == null) {
        break missingId;
      }

      id = R.id.tvTitleMain;
      AppCompatTextView titleMainText = ViewBindings.findChildViewById(rootView, id);
      if (titleMainText == null) {
        break missingId;
      }

      id = R.id.tvTitleSecond;
      AppCompatTextView titleSecondText = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondText == null) {
        break missingId;
      }

      id = R.id.tvWhyLoginMain;
      AppCompatTextView whyLoginMainText = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginMainText == null) {
        break missingId;
      }

      id = R.id.tvWhyLoginPoint1;
      AppCompatTextView whyLoginPoint1Text = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginPoint1Text == null) {
        break missingId;
      }

      id = R.id.tvWhyLoginPoint2;
      AppCompatTextView whyLoginPoint2Text = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginPoint2Text == null) {
        break missingId;
      }

      id = R.id.tvWhyLoginPoint3;
      AppCompatTextView whyLoginPoint3Text = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginPoint3Text == null) {
        break missingId;
      }

      id = R.id.tvWhyLoginPoint4;
      AppCompatTextView whyLoginPoint4Text = ViewBindings.findChildViewById(rootView, id);
      if (whyLoginPoint4Text == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded. The cast requires the bound root to be a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new AskInstaLoginBinding((ConstraintLayout) rootView, loginButton, mainGroup,
          secondGroup, loginMainIcon, loginSecondIcon, mainTick1, mainTick2, mainTick3,
          whyLoginTick1, whyLoginTick2, whyLoginTick3, whyLoginTick4, divider, backText,
          cookiesAndPolicyText, mainPoint1Text, mainPoint2Text, mainPoint3Text, titleMainText,
          titleSecondText, whyLoginMainText, whyLoginPoint1Text, whyLoginPoint2Text,
          whyLoginPoint3Text, whyLoginPoint4Text);
    }
    // getResourceName gives the full package:type/entry form of the id. It throws
    // Resources.NotFoundException if the id is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding a layout that lacks any required view fails here; a partial binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
