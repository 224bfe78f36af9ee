/*
 * Holds the layout_mini_ds_weekly view tree: its ConstraintLayout root, a FrameLayout, two linear
 * containers of different classes and four text views. Both inflate overloads end in bind, and a
 * root inflated elsewhere can be passed to bind directly. bind resolves the children in a fixed
 * order and builds the holder only when every one is found; otherwise it throws with the first
 * missing ID's resource name. getRoot() and the public root field return the same object.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMiniDsWeeklyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFormat;

  @NonNull
  public final LinearLayout llBuy;

  /**
   * Declared as LinearLayoutCompat, which is not a LinearLayout subclass; the view under this ID
   * must be a LinearLayoutCompat or its cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llSubTerm;

  /**
   * Filled by casting the root view itself, not by an ID lookup, so it is identical to getRoot().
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

  private LayoutMiniDsWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFormat, @NonNull LinearLayout llBuy,
      @NonNull LinearLayoutCompat llSubTerm, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvFormat, @NonNull TextView tvPolicy, @NonNull TextView tvTerm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flFormat = flFormat;
    this.llBuy = llBuy;
    this.llSubTerm = llSubTerm;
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
  public static LayoutMiniDsWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniDsWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches afterwards, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_mini_ds_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniDsWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. The order is
    // flFormat, llBuy, llSubTerm, then the four text views; if flFormat and tvTerm were both
    // missing, flFormat is reported and nothing after it is looked up.
    missingId: {
      id = R.id.flFormat;
      FrameLayout flFormat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFormat == null) {
        break missingId;
      }

      id = R.id.llBuy;
      LinearLayout llBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.llSubTerm;
      LinearLayoutCompat llSubTerm = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSubTerm == null) {
        break missingId;
      }

      // The cast runs after three successful lookups and leaves id unchanged; a root of another
      // type throws ClassCastException here.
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

      // rootView is passed twice, once as the private root and once as the public root field.
      return new LayoutMiniDsWeeklyBinding((ConstraintLayout) rootView, flFormat, llBuy, llSubTerm,
          root, tvFormat, tvPolicy, tvTerm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
