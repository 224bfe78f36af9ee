/*
 * Binds an item layout made of a nested constraint layout, six images, four texts and one plain
 * view. inflate builds the tree and passes its root to bind, which looks up the twelve children
 * one after another and throws on the first one missing; only a complete set yields a holder.
 * Callers set content through the public final fields, which all refer to views inside that one
 * root.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayouteItemDsAtLaunchChristmasV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clItem is a nested ConstraintLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivPromote;

  @NonNull
  public final AppCompatImageView ivSale;

  @NonNull
  public final AppCompatImageView ivSpecial;

  @NonNull
  public final AppCompatImageView ivSticky;

  @NonNull
  public final AppCompatImageView ivTrial;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTitle;

  /**
   * vCenter is held as a plain View, so the layout may use any widget type under that id without a
   * cast failing.
   */
  @NonNull
  public final View vCenter;

  private LayouteItemDsAtLaunchChristmasV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivPromote, @NonNull AppCompatImageView ivSale,
      @NonNull AppCompatImageView ivSpecial, @NonNull AppCompatImageView ivSticky,
      @NonNull AppCompatImageView ivTrial, @NonNull TextView tvDescription,
      @NonNull TextView tvPrice, @NonNull TextView tvSale, @NonNull TextView tvTitle,
      @NonNull View vCenter) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivBackground = ivBackground;
    this.ivPromote = ivPromote;
    this.ivSale = ivSale;
    this.ivSpecial = ivSpecial;
    this.ivSticky = ivSticky;
    this.ivTrial = ivTrial;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayouteItemDsAtLaunchChristmasV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouteItemDsAtLaunchChristmasV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // for the parent's type without adding the view; the caller's flag decides the add, and true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layoute_item_ds_at_launch_christmas_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouteItemDsAtLaunchChristmasV1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is updated before each one, so the
    // error reports only the first missing child; for example, if ivSale and tvSale are both
    // absent, the break after ivSale fires and the message names ivSale.
    missingId: {
      id = R.id.clItem;
      // Each cast assumes the view under that id has the field's type; a mismatch throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPromote;
      AppCompatImageView ivPromote = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromote == null) {
        break missingId;
      }

      id = R.id.ivSale;
      AppCompatImageView ivSale = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.ivSpecial;
      AppCompatImageView ivSpecial = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.ivSticky;
      AppCompatImageView ivSticky = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSticky == null) {
        break missingId;
      }

      id = R.id.ivTrial;
      AppCompatImageView ivTrial = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrial == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vCenter is the last check, so reaching the constructor below means all twelve children
      // were found.
      id = R.id.vCenter;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup, so a wrong root type
      // surfaces here as ClassCastException.
      return new LayouteItemDsAtLaunchChristmasV1Binding((ConstraintLayout) rootView, clItem,
          ivBackground, ivPromote, ivSale, ivSpecial, ivSticky, ivTrial, tvDescription, tvPrice,
          tvSale, tvTitle, vCenter);
    }
    // id holds the resource id whose lookup failed, and getResourceName turns it into its readable
    // name; an id with no resource name makes that call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
