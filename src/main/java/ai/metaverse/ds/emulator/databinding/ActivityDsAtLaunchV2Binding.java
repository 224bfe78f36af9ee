/*
 * Wraps the view tree of layout activity_ds_at_launch_v2, whose root is a ScrollView, and exposes
 * twenty-two of its descendants as typed public fields. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which resolves each child by ID in a fixed order and only then calls the private constructor. A
 * binding therefore exists only when every listed view was found, so callers never need null
 * checks on its fields.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; each instance refers
 * to exactly one inflated tree.
 */
public final class ActivityDsAtLaunchV2Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and assigned once in the constructor, so replacing a view in
   * the tree afterwards leaves the field pointing at the old view.
   */
  @NonNull
  public final AppCompatImageView btnVip;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDescription;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RelativeLayout rlMonthly;

  /**
   * Container of the VideoView; together with videoView it is what this layout has in place of the
   * background image of the v4 screen.
   */
  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final RelativeLayout rlWeekly;

  @NonNull
  public final AppCompatTextView tvMonthlyFormat;

  @NonNull
  public final AppCompatTextView tvMonthlyPrice;

  @NonNull
  public final AppCompatTextView tvMonthlyTitle;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSpecial;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTermDescription;

  @NonNull
  public final AppCompatTextView tvWeeklyFormat;

  @NonNull
  public final AppCompatTextView tvWeeklyPrice;

  @NonNull
  public final AppCompatTextView tvWeeklyTitle;

  @NonNull
  public final AppCompatTextView tvYearlyFormat;

  @NonNull
  public final View vLineMonthly;

  @NonNull
  public final View vLineWeekly;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind after every lookup succeeded. The parameter order
   * must match the call at the end of bind: many parameters share a type, so swapping two would
   * still compile but wire the wrong views.
   */
  private ActivityDsAtLaunchV2Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView btnVip, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivDescription, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llPrivacyTerm, @NonNull RelativeLayout rlMonthly,
      @NonNull RelativeLayout rlVideoView, @NonNull RelativeLayout rlWeekly,
      @NonNull AppCompatTextView tvMonthlyFormat, @NonNull AppCompatTextView tvMonthlyPrice,
      @NonNull AppCompatTextView tvMonthlyTitle, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvSpecial, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription, @NonNull AppCompatTextView tvWeeklyFormat,
      @NonNull AppCompatTextView tvWeeklyPrice, @NonNull AppCompatTextView tvWeeklyTitle,
      @NonNull AppCompatTextView tvYearlyFormat, @NonNull View vLineMonthly,
      @NonNull View vLineWeekly, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ivBack = ivBack;
    this.ivDescription = ivDescription;
    this.llItems = llItems;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rlMonthly = rlMonthly;
    this.rlVideoView = rlVideoView;
    this.rlWeekly = rlWeekly;
    this.tvMonthlyFormat = tvMonthlyFormat;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvSpecial = tvSpecial;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
    this.tvWeeklyFormat = tvWeeklyFormat;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvWeeklyTitle = tvWeeklyTitle;
    this.tvYearlyFormat = tvYearlyFormat;
    this.vLineMonthly = vLineMonthly;
    this.vLineWeekly = vLineWeekly;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsAtLaunchV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsAtLaunchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built from it, but attaching is left to
    // the next step, because inflate with attach set would return the parent instead of the
    // ScrollView root that bind needs.
    View root = inflater.inflate(R.layout.activity_ds_at_launch_v2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsAtLaunchV2Binding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below. Because id is set before each lookup, after a break it names the view that was
    // absent.
    missingId: {
      id = R.id.btnVip;
      // findChildViewById looks among the descendants of rootView and returns null when none has
      // this ID. Its generic result is cast to the declared type, so a view of another class fails
      // with ClassCastException rather than reaching the null check.
      AppCompatImageView btnVip = ViewBindings.findChildViewById(rootView, R.id.btnVip);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDescription;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, R.id.ivDescription);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, R.id.llItems);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, R.id.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rlMonthly;
      RelativeLayout rlMonthly = ViewBindings.findChildViewById(rootView, R.id.rlMonthly);
      if (rlMonthly == null) {
        break missingId;
      }

      // rlVideoView and videoView are the two lookups this layout needs that the v4 binding does
      // not.
      id = R.id.rlVideoView;
      RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, R.id.rlVideoView);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.rlWeekly;
      RelativeLayout rlWeekly = ViewBindings.findChildViewById(rootView, R.id.rlWeekly);
      if (rlWeekly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyFormat;
      AppCompatTextView tvMonthlyFormat = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyFormat);
      if (tvMonthlyFormat == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      AppCompatTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyPrice);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthlyTitle;
      AppCompatTextView tvMonthlyTitle = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyTitle);
      if (tvMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, R.id.tvPrivacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSpecial;
      AppCompatTextView tvSpecial = ViewBindings.findChildViewById(rootView, R.id.tvSpecial);
      if (tvSpecial == null) {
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

      id = R.id.tvWeeklyFormat;
      AppCompatTextView tvWeeklyFormat = ViewBindings.findChildViewById(rootView, R.id.tvWeeklyFormat);
      if (tvWeeklyFormat == null) {
        break missingId;
      }

      id = R.id.tvWeeklyPrice;
      AppCompatTextView tvWeeklyPrice = ViewBindings.findChildViewById(rootView, R.id.tvWeeklyPrice);
      if (tvWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.tvWeeklyTitle;
      AppCompatTextView tvWeeklyTitle = ViewBindings.findChildViewById(rootView, R.id.tvWeeklyTitle);
      if (tvWeeklyTitle == null) {
        break missingId;
      }

      id = R.id.tvYearlyFormat;
      AppCompatTextView tvYearlyFormat = ViewBindings.findChildViewById(rootView, R.id.tvYearlyFormat);
      if (tvYearlyFormat == null) {
        break missingId;
      }

      id = R.id.vLineMonthly;
      View vLineMonthly = ViewBindings.findChildViewById(rootView, R.id.vLineMonthly);
      if (vLineMonthly == null) {
        break missingId;
      }

      id = R.id.vLineWeekly;
      View vLineWeekly = ViewBindings.findChildViewById(rootView, R.id.vLineWeekly);
      if (vLineWeekly == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all twenty-two lookups pass, so a tree whose root
      // has another type throws ClassCastException here rather than a missing-view error.
      return new ActivityDsAtLaunchV2Binding((ScrollView) rootView, btnVip, ivBack, ivDescription,
          llItems, llPrivacyTerm, rlMonthly, rlVideoView, rlWeekly, tvMonthlyFormat, tvMonthlyPrice,
          tvMonthlyTitle, tvPrivacy, tvSpecial, tvTerm, tvTermDescription, tvWeeklyFormat,
          tvWeeklyPrice, tvWeeklyTitle, tvYearlyFormat, vLineMonthly, vLineWeekly, videoView);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // layout lacking ivBack yields a message ending in id/ivBack after the app's package.
    String name = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
