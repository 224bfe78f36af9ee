/*
 * Exposes nine child views of layout activity_ds_atlaunch_christmas_v1 through a binding object
 * that only bind can create. Among them are a RecyclerView, rvStore, and a BounceScrollView,
 * scroller. Both inflate overloads inflate the layout, attach it only when asked, and pass the
 * root to bind. bind checks the nine IDs in turn and throws on the first absent one, naming it.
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

/**
 * Holds the views of R.layout.activity_ds_atlaunch_christmas_v1. Unlike the v2 and v4 screens,
 * its root is a ConstraintLayout, and every field is non-null once bind succeeds.
 */
public final class ActivityDsAtlaunchChristmasV1Binding implements ViewBinding {
  /**
   * Private; getRoot is the only way out and returns the ConstraintLayout type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RecyclerView rvStore;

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

  /**
   * Reached only from bind; the positional order here must match its final call, since seven of
   * the nine views share only two types.
   */
  private ActivityDsAtlaunchChristmasV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull LinearLayout llPrivacyTerm, @NonNull RecyclerView rvStore,
      @NonNull BounceScrollView scroller, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvRestore, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rvStore = rvStore;
    this.scroller = scroller;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no layout params from a container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root itself, which bind needs,
    // while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_ds_atlaunch_christmas_v1, parent, false);
    // addView is called on parent without a check, so attachToParent set to true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV1Binding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after any break it holds the first ID that was not
    // found.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, R.id.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rvStore;
      // The lookup's generic result is cast to RecyclerView, so a view of another class under this
      // ID throws ClassCastException rather than reaching the null check.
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

      // The root is cast to ConstraintLayout only once every lookup has passed; a tree with
      // another root type throws ClassCastException here.
      return new ActivityDsAtlaunchChristmasV1Binding((ConstraintLayout) rootView, ivBack,
          ivBackground, llPrivacyTerm, rvStore, scroller, tvPrivacy, tvRestore, tvTerm,
          tvTermDescription);
    }
    // getResourceName turns the saved ID into its package:type/entry form, so a layout lacking
    // tvRestore produces a message ending in id/tvRestore.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
