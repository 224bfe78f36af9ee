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

import viewbinding.ViewBindingContract;
import viewbinding.ViewBindingFinder;

/**
 * Holds the views of R.layout.activity_ds_atlaunch_christmas_v1. Unlike the other launch bindings,
 * its root is a ConstraintLayout, and every field is non-null once bind succeeds.
 */
public final class ActivityDsAtlaunchChristmasV1Binding implements ViewBindingContract {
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

  /**
   * With a null parent, the root's layout attributes are not applied and the view stays detached.
   */
  @NonNull
  public static ActivityDsAtlaunchChristmasV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated. Attaching is done by hand below
    // so that the layout's own root is returned.
    View root = inflater.inflate(R.layout.activity_ds_atlaunch_christmas_v1, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityDsAtlaunchChristmasV1Binding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it names the view that was not
      // found. The first missing one in this order is the one reported.
      id = R.ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.ivBackground;
      AppCompatImageView ivBackground = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.ivBackground);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.ViewIds.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.ViewIds.rvStore;
      RecyclerView rvStore = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.rvStore);
      if (rvStore == null) {
        break missingId;
      }

      id = R.ViewIds.scroller;
      BounceScrollView scroller = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.scroller);
      if (scroller == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.tvPrivacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.ViewIds.tvRestore;
      AppCompatTextView tvRestore = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.tvRestore);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.ViewIds.tvTerm;
      AppCompatTextView tvTerm = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.tvTerm);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.ViewIds.tvTermDescription;
      AppCompatTextView tvTermDescription = ViewBindingFinder.findChildViewById(rootView, R.ViewIds.tvTermDescription);
      if (tvTermDescription == null) {
        break missingId;
      }

      return new ActivityDsAtlaunchChristmasV1Binding((ConstraintLayout) rootView, ivBack,
          ivBackground, llPrivacyTerm, rvStore, scroller, tvPrivacy, tvRestore, tvTerm,
          tvTermDescription);
    }
    // Only reached by a break. The resource name, rather than the raw number, goes into the
    // message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
