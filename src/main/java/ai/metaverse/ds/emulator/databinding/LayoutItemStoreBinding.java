/*
 * Holds one inflated store-item layout: its ConstraintLayout root and six named children, so
 * callers can set text and images without repeated lookups. Both inflate overloads end in the
 * three-argument form, which inflates the layout and hands the root to bind. A root inflated
 * elsewhere can be passed to bind directly. bind resolves every child in a fixed order and either
 * builds the holder or throws, naming the first ID it could not find.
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

/**
 * Only bind calls the private constructor, and only after every lookup returned non-null, so no
 * public field is ever null and none changes after construction.
 */
public final class LayoutItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootItem;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurchased;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  private LayoutItemStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootItem, @NonNull AppCompatImageView ivArrow,
      @NonNull TextView tvFormat, @NonNull TextView tvPrice, @NonNull TextView tvPurchased,
      @NonNull TextView tvRecommend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRootItem = clRootItem;
    this.ivArrow = ivArrow;
    this.tvFormat = tvFormat;
    this.tvPrice = tvPrice;
    this.tvPurchased = tvPurchased;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters here.
    // Attachment happens through addView, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the ID
    // that was absent. Checks run in field order: if tvFormat and tvPrice were both missing, the
    // message names tvFormat.
    missingId: {
      id = R.id.clRootItem;
      ConstraintLayout clRootItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRootItem == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchased;
      TextView tvPurchased = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchased == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // even after all six children were found.
      return new LayoutItemStoreBinding((ConstraintLayout) rootView, clRootItem, ivArrow, tvFormat,
          tvPrice, tvPurchased, tvRecommend, tvTitle);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
