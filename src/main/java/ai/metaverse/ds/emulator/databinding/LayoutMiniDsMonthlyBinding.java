/*
 * Holds the layout_mini_ds_monthly view tree: its ConstraintLayout root, one LinearLayout
 * container and four text views. Both inflate overloads end in bind, which looks up the children
 * in a fixed order. bind builds the holder only when all are present; otherwise it throws with the
 * resource name of the first missing ID. The public root field and getRoot() expose the same view.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMiniDsMonthlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBuy;

  /**
   * bind casts rootView into this field instead of searching for a child, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvFormat;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutMiniDsMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBuy, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvFormat, @NonNull TextView tvPolicy, @NonNull TextView tvTerm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llBuy = llBuy;
    this.root = root;
    this.tvFormat = tvFormat;
    this.tvPolicy = tvPolicy;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniDsMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniDsMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches afterwards, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_mini_ds_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniDsMonthlyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order llBuy, tvFormat, tvPolicy, tvTerm, tvTitle, and id is set before
    // each one. If tvPolicy and tvTitle were both absent, the message names tvPolicy.
    missingId: {
      id = R.id.llBuy;
      LinearLayout llBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      // The cast sits after the llBuy lookup and does not touch id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvFormat;
      AppCompatTextView tvFormat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMiniDsMonthlyBinding((ConstraintLayout) rootView, llBuy, root, tvFormat,
          tvPolicy, tvTerm, tvTitle);
    }
    // Converts the stored int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
