/*
 * Holds the layout_mini_ds_life_time view tree: its ConstraintLayout root, two LinearLayout
 * containers and four text views. Both inflate overloads end in bind, which collects the children
 * in a fixed order and throws, naming the first missing ID, if any is absent. The root is
 * reachable twice, through getRoot and through the public root field, and both refer to the same
 * object.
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

public final class LayoutMiniDsLifeTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llSubTerm;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so root and getRoot()
   * return the same instance.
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

  private LayoutMiniDsLifeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBuy, @NonNull LinearLayout llSubTerm,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView tvFormat,
      @NonNull TextView tvPolicy, @NonNull TextView tvTerm, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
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
  public static LayoutMiniDsLifeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniDsLifeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mini_ds_life_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniDsLifeTimeBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id holds the ID assigned last, which is the missing view. If llSubTerm is
    // absent, the message names llSubTerm and tvFormat is never looked up.
    missingId: {
      id = R.id.llBuy;
      LinearLayout llBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.llSubTerm;
      LinearLayout llSubTerm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubTerm == null) {
        break missingId;
      }

      // This cast runs between lookups and leaves id unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException only after llBuy and llSubTerm were found.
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

      // rootView is passed twice, as the private root behind getRoot and as the public root field.
      return new LayoutMiniDsLifeTimeBinding((ConstraintLayout) rootView, llBuy, llSubTerm, root,
          tvFormat, tvPolicy, tvTerm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
