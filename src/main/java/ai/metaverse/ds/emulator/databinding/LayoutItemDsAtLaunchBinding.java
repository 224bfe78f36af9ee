/*
 * Binds the layout_item_ds_at_launch tree, a ConstraintLayout root with five required TextView
 * children: btnBuy, tvFormat, tvFree, tvPrice and tvTitle. bind looks them up in that order inside
 * a labeled block. The first one absent breaks out to a single throw naming its resource, and the
 * holder is built only when all five are found. The inflate overloads inflate the layout and then
 * call bind.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A {@link ViewBinding} implementation for layout/layout_item_ds_at_launch.xml. */
public final class LayoutItemDsAtLaunchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private LayoutItemDsAtLaunchBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView btnBuy,
      @NonNull TextView tvFormat,
      @NonNull TextView tvFree,
      @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.tvFormat = tvFormat;
    this.tvFree = tvFree;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDsAtLaunchBinding bind(@NonNull View rootView) {
    // Holds the ID of the first missing child; it is set on every break path before it is read
    // below.
    int id;
    missingId: {
      TextView btnBuy = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnBuy);
      if (btnBuy == null) {
        id = R.id.btnBuy;
        break missingId;
      }

      TextView tvFormat = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFormat);
      if (tvFormat == null) {
        id = R.id.tvFormat;
        break missingId;
      }

      // Example: if btnBuy and tvFormat exist but tvFree does not, id is R.id.tvFree and tvPrice
      // and tvTitle are never searched. The message then carries tvFree's resource name.
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFree);
      if (tvFree == null) {
        id = R.id.tvFree;
        break missingId;
      }

      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPrice);
      if (tvPrice == null) {
        id = R.id.tvPrice;
        break missingId;
      }

      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutItemDsAtLaunchBinding((ConstraintLayout) rootView, btnBuy, tvFormat, tvFree,
          tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutItemDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here. With attachToParent true, the view
    // is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_ds_at_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
