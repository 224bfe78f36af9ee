/*
 * Binds the activity_ds_ob_v3 layout: a BounceScrollView root plus ten required children, among
 * them a RecyclerView, a ConstraintLayout container and several AppCompat text and image views.
 * inflate creates the tree from the layout and passes it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind searches the ids one after another and constructs the binding only
 * after all ten are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first absent id.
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

public final class ActivityDsObV3Binding implements ViewBinding {
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed AppCompatTextView, and bind fetches it with that type, so the element under
   * R.id.ivSubscription must be compatible or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivSubscription;

  @NonNull
  public final AppCompatImageView ivView;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final ConstraintLayout obdsContainerView;

  @NonNull
  public final RecyclerView rvDirectProduct;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTermDescription;

  private ActivityDsObV3Binding(@NonNull BounceScrollView rootView, @NonNull AppCompatTextView btnNext,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView ivSubscription,
      @NonNull AppCompatImageView ivView, @NonNull LinearLayout llPrivacyTerm,
      @NonNull ConstraintLayout obdsContainerView, @NonNull RecyclerView rvDirectProduct,
      @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.ivSubscription = ivSubscription;
    this.ivView = ivView;
    this.llPrivacyTerm = llPrivacyTerm;
    this.obdsContainerView = obdsContainerView;
    this.rvDirectProduct = rvDirectProduct;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsObV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsObV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind can check the tree first; a parent, if given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_ds_ob_v3, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsObV3Binding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // The id variable is set before each search, and a null result breaks out of this block, so
    // the throw below names the first missing view. A missing btnNext, for example, is reported
    // without searching the other nine.
    missingId: {
      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSubscription;
      // The found view is assigned to an AppCompatTextView local, so an element of an incompatible
      // class under this id throws ClassCastException here rather than breaking out.
      AppCompatTextView ivSubscription = ViewBindings.findChildViewById(rootView, R.id.ivSubscription);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.ivView;
      AppCompatImageView ivView = ViewBindings.findChildViewById(rootView, R.id.ivView);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, R.id.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.obdsContainerView;
      ConstraintLayout obdsContainerView = ViewBindings.findChildViewById(rootView, R.id.obdsContainerView);
      if (obdsContainerView == null) {
        break missingId;
      }

      id = R.id.rvDirectProduct;
      RecyclerView rvDirectProduct = ViewBindings.findChildViewById(rootView, R.id.rvDirectProduct);
      if (rvDirectProduct == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, R.id.tvPrivacy);
      if (tvPrivacy == null) {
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

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // BounceScrollView.
      return new ActivityDsObV3Binding((BounceScrollView) rootView, btnNext, ivBack, ivSubscription,
          ivView, llPrivacyTerm, obdsContainerView, rvDirectProduct, tvPrivacy, tvTerm,
          tvTermDescription);
    }
    // Reachable only through a break; the resource name turns the numeric id into a readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
