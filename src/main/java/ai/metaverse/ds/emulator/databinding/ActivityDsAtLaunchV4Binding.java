/*
 * Binds layout activity_ds_at_launch_v4, also rooted in a ScrollView, to twenty-one typed fields.
 * It matches the v2 binding except that an ivBg image takes the place of the video container and
 * its VideoView. Both inflate overloads and direct callers of bind end in the same lookup
 * sequence. That sequence checks each ID in declaration order and builds the object only once
 * every view resolves. Instances share no state, and each field refers to a view inside the one
 * tree passed to bind.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the ScrollView, so a caller gets the concrete root type without a cast.
 */
public final class ActivityDsAtLaunchV4Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same object on every call.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are final and set once by the constructor; they keep pointing at the views
   * found during bind, even if the tree is later changed.
   */
  @NonNull
  public final AppCompatImageView btnVip;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The one view this layout requires that the v2 binding lacks.
   */
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivDescription;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RelativeLayout rlMonthly;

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

  /**
   * Only bind calls this, after every lookup succeeded. Arguments are positional and several share
   * a type, so the order in the call at the end of bind must stay in step with this list.
   */
  private ActivityDsAtLaunchV4Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView btnVip, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBg, @NonNull ImageView ivDescription,
      @NonNull LinearLayout llItems, @NonNull LinearLayout llPrivacyTerm,
      @NonNull RelativeLayout rlMonthly, @NonNull RelativeLayout rlWeekly,
      @NonNull AppCompatTextView tvMonthlyFormat, @NonNull AppCompatTextView tvMonthlyPrice,
      @NonNull AppCompatTextView tvMonthlyTitle, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvSpecial, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription, @NonNull AppCompatTextView tvWeeklyFormat,
      @NonNull AppCompatTextView tvWeeklyPrice, @NonNull AppCompatTextView tvWeeklyTitle,
      @NonNull AppCompatTextView tvYearlyFormat, @NonNull View vLineMonthly,
      @NonNull View vLineWeekly) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivDescription = ivDescription;
    this.llItems = llItems;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rlMonthly = rlMonthly;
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
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsAtLaunchV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsAtLaunchV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the ScrollView itself rather than the
    // parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_ds_at_launch_v4, parent, false);
    // A true attachToParent with a null parent fails at addView, so the flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsAtLaunchV4Binding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves this block with id still holding the ID just tried; the error path after
    // the block relies on that order.
    missingId: {
      id = R.id.btnVip;
      // findChildViewById returns null for an ID not found below rootView. Its generic result is
      // cast to the field's type, so a view of another class throws ClassCastException instead.
      AppCompatImageView btnVip = ViewBindings.findChildViewById(rootView, R.id.btnVip);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      // Checked in third position: a layout missing both ivBack and ivBg reports only ivBack.
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.ivBg);
      if (ivBg == null) {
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

      // The root is cast to ScrollView only after all lookups have passed, so a wrong root type
      // surfaces here as ClassCastException.
      return new ActivityDsAtLaunchV4Binding((ScrollView) rootView, btnVip, ivBack, ivBg,
          ivDescription, llItems, llPrivacyTerm, rlMonthly, rlWeekly, tvMonthlyFormat, tvMonthlyPrice,
          tvMonthlyTitle, tvPrivacy, tvSpecial, tvTerm, tvTermDescription, tvWeeklyFormat,
          tvWeeklyPrice, tvWeeklyTitle, tvYearlyFormat, vLineMonthly, vLineWeekly);
    }
    // The ID is turned into its package:type/entry name, so a layout lacking ivBg reports a name
    // ending in id/ivBg.
    String name = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a NonNull caller cannot get a binding with
    // unresolved fields.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
