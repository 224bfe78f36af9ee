/*
 * Binds the activity_ds_at_launch layout, exposing ten typed child views of a ConstraintLayout
 * root: back and header images, an animation, a privacy/terms row, a list, a scroller and four
 * text views. The inflate overloads create the tree, and bind resolves every child by id, throwing
 * on the first one missing. Because of this, code holding a binding can use every field without
 * null checks.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.xw.repo.widget.BounceScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDsAtLaunchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower ConstraintLayout type, so callers need
   * no cast.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDsAtLaunch;

  public final LottieAnimationView lavDsAtLaunch;

  public final LinearLayout llPrivacyTerm;

  public final RecyclerView rvStore;

  /**
   * Unlike in ActivityZennoToObBinding, the scroller here is a child found by id, not the root.
   */
  public final BounceScrollView scroller;

  public final AppCompatTextView tvPrivacy;

  public final AppCompatTextView tvRestore;

  public final AppCompatTextView tvTerm;

  public final AppCompatTextView tvTermDescription;

  /**
   * Private, so instances come only from bind, which passes non-null views for every field.
   */
  private ActivityDsAtLaunchBinding(ConstraintLayout rootView,
      AppCompatImageView ivBack, AppCompatImageView ivDsAtLaunch,
      LottieAnimationView lavDsAtLaunch, LinearLayout llPrivacyTerm,
      RecyclerView rvStore, BounceScrollView scroller,
      AppCompatTextView tvPrivacy, AppCompatTextView tvRestore,
      AppCompatTextView tvTerm, AppCompatTextView tvTermDescription) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDsAtLaunch = ivDsAtLaunch;
    this.lavDsAtLaunch = lavDsAtLaunch;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rvStore = rvStore;
    this.scroller = scroller;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDsAtLaunchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is attached afterwards through
   * addView when attachToParent is true, which then requires a non-null parent.
   */
  public static ActivityDsAtLaunchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ds_at_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in declaration order, and each records its id first. Take a tree missing both
   * llPrivacyTerm and tvTerm: the search stops at llPrivacyTerm, the fourth lookup, and the
   * message names it; tvTerm is never checked.
   */
  public static ActivityDsAtLaunchBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDsAtLaunch;
      AppCompatImageView ivDsAtLaunch = ViewBindings.findChildViewById(rootView, R.id.ivDsAtLaunch);
      if (ivDsAtLaunch == null) {
        break missingId;
      }

      id = R.id.lavDsAtLaunch;
      LottieAnimationView lavDsAtLaunch = ViewBindings.findChildViewById(rootView, R.id.lavDsAtLaunch);
      if (lavDsAtLaunch == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, R.id.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, R.id.rvStore);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.scroller;
      BounceScrollView scroller = ViewBindings.findChildViewById(rootView, R.id.scroller);
      if (scroller == null) {
        break missingId;
      }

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

      // Reached only after all ten lookups succeed. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, not the missing-view message.
      return new ActivityDsAtLaunchBinding((ConstraintLayout) rootView, ivBack, ivDsAtLaunch,
          lavDsAtLaunch, llPrivacyTerm, rvStore, scroller, tvPrivacy, tvRestore, tvTerm,
          tvTermDescription);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
