/*
 * Binds the store screen's views from its layout into final fields: a banner container, back icon,
 * recycler list, bounce scroll view and privacy, restore and term text views. Both inflate
 * overloads end in bind, which looks up ten views by id in a fixed order, stops at the first one
 * missing and throws naming it by resource name. Every field is required and the root must be a
 * ConstraintLayout.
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

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RecyclerView rvStore;

  /**
   * Typed as BounceScrollView; bind's cast requires the view under the scroller id to be one.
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
  public final AppCompatTextView tvTermTitle;

  private ActivityStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llPrivacyTerm, @NonNull RecyclerView rvStore,
      @NonNull BounceScrollView scroller, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvRestore, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription, @NonNull AppCompatTextView tvTermTitle) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.ivBack = ivBack;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rvStore = rvStore;
    this.scroller = scroller;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
    this.tvTermTitle = tvTermTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only affects layout params; attachment below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the message after the block names the missing view.
    int id;
    // Each null result breaks out, so later ids are never searched; for example, if tvRestore is
    // missing, tvTerm, tvTermDescription and tvTermTitle are skipped and the error names
    // R.id.tvRestore.
    missingId: {
      id = R.id.clBanner;
      ConstraintLayout clBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rvStore;
      // A view under this id of a different class fails this cast with ClassCastException rather
      // than the missing-view error.
      RecyclerView rvStore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.scroller;
      BounceScrollView scroller =
          (BounceScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTermDescription;
      AppCompatTextView tvTermDescription =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermDescription == null) {
        break missingId;
      }

      id = R.id.tvTermTitle;
      AppCompatTextView tvTermTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; reordering the checks above changes which id a
      // broken layout reports first.
      return new ActivityStoreBinding((ConstraintLayout) rootView, clBanner, ivBack, llPrivacyTerm,
          rvStore, scroller, tvPrivacy, tvRestore, tvTerm, tvTermDescription, tvTermTitle);
    }
    // getResourceName maps the id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
