/*
 * Wraps the activity_ds_ob_christmas layout, whose root is a BounceScrollView, in an object
 * holding that root and thirteen child views as final fields. Callers either inflate through one
 * of the two inflate overloads or hand an existing tree to bind, and every path builds the object
 * inside bind. bind searches the required ids in a fixed order and throws on the first one that is
 * absent. The scroller field comes from no lookup: it is the root view itself, so scroller and
 * getRoot() return the same object.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xw.repo.widget.BounceScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDsObChristmasBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public scroller field refers to this same instance.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RecyclerView rvDirectProduct;

  /**
   * Same object as rootView, assigned in bind by casting the root instead of searching for an id.
   */
  @NonNull
  public final BounceScrollView scroller;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTermDescription;

  @NonNull
  public final AppCompatTextView tvTrialPrice;

  @NonNull
  public final AppCompatTextView tvTrialTitle;

  private ActivityDsObChristmasBinding(@NonNull BounceScrollView rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivContinue, @NonNull AppCompatImageView ivHeader,
      @NonNull LinearLayout llPrivacyTerm, @NonNull RecyclerView rvDirectProduct,
      @NonNull BounceScrollView scroller, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvRestore, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription, @NonNull AppCompatTextView tvTrialPrice,
      @NonNull AppCompatTextView tvTrialTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivBackground = ivBackground;
    this.ivContinue = ivContinue;
    this.ivHeader = ivHeader;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rvDirectProduct = rvDirectProduct;
    this.scroller = scroller;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
    this.tvTrialPrice = tvTrialPrice;
    this.tvTrialTitle = tvTrialTitle;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsObChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent path: the root is not attached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsObChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so bind runs before the view joins any
    // tree.
    View root = inflater.inflate(R.layout.activity_ds_ob_christmas, parent, false);
    // Manual attach; with attachToParent true, a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsObChristmasBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Any lookup that returns null breaks to the code after this block with id still holding that
    // lookup's id, so the exception names the first gap in order.
    missingId: {
      id = R.id.headerContainer;
      // findChildViewById returns null instead of throwing when no view under the root has the id.
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.headerContainer);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivContinue;
      AppCompatImageView ivContinue = ViewBindings.findChildViewById(rootView, R.id.ivContinue);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.ivHeader);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, R.id.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rvDirectProduct;
      RecyclerView rvDirectProduct = ViewBindings.findChildViewById(rootView, R.id.rvDirectProduct);
      if (rvDirectProduct == null) {
        break missingId;
      }

      // Taken straight from the root, so no id is recorded and this step cannot break out. A root
      // that is not a BounceScrollView throws ClassCastException at this cast, before the text
      // views are searched.
      BounceScrollView scroller = (BounceScrollView) rootView;

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, R.id.tvPrivacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, R.id.tvRestore);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = ViewBindings.findChildViewById(rootView, R.id.tvTerm);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTermDescription;
      AppCompatTextView tvTermDescription = ViewBindings.findChildViewById(rootView, R.id.tvTermDescription);
      if (tvTermDescription == null) {
        break missingId;
      }

      id = R.id.tvTrialPrice;
      AppCompatTextView tvTrialPrice = ViewBindings.findChildViewById(rootView, R.id.tvTrialPrice);
      if (tvTrialPrice == null) {
        break missingId;
      }

      id = R.id.tvTrialTitle;
      AppCompatTextView tvTrialTitle = ViewBindings.findChildViewById(rootView, R.id.tvTrialTitle);
      if (tvTrialTitle == null) {
        break missingId;
      }

      // Reached only when all twelve id lookups found their views; the root cast repeats the one
      // already made for scroller.
      return new ActivityDsObChristmasBinding((BounceScrollView) rootView, headerContainer,
          ivBackground, ivContinue, ivHeader, llPrivacyTerm, rvDirectProduct, scroller, tvPrivacy,
          tvRestore, tvTerm, tvTermDescription, tvTrialPrice, tvTrialTitle);
    }
    // Only reachable through a break, so id is the first id that came back null. For example, if
    // tvTrialPrice is missing it is reported, and tvTrialTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
