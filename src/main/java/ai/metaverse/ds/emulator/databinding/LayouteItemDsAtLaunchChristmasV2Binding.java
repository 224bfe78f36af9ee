/*
 * Binds the views of the layoute_item_ds_at_launch_christmas_v2 layout to typed fields, so callers
 * do not have to repeat id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up twelve child views in a fixed order and builds the object only when all of
 * them are found; otherwise it throws with the first missing id. The resulting object holds the
 * root plus each child in final fields, so it can be kept for as long as the view it wraps.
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

public final class LayouteItemDsAtLaunchChristmasV2Binding implements ViewBinding {
  /**
   * The layout root passed to bind, already cast to ConstraintLayout; it stays private and is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivSale;

  @NonNull
  public final AppCompatImageView ivSaleLeft;

  @NonNull
  public final AppCompatImageView ivSaleRight;

  @NonNull
  public final AppCompatImageView ivSpecial;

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

  @NonNull
  public final View vCenter;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null.
   */
  private LayouteItemDsAtLaunchChristmasV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivSale, @NonNull AppCompatImageView ivSaleLeft,
      @NonNull AppCompatImageView ivSaleRight, @NonNull AppCompatImageView ivSpecial,
      @NonNull AppCompatImageView ivTrial, @NonNull TextView tvDescription,
      @NonNull TextView tvPrice, @NonNull TextView tvSale, @NonNull TextView tvTitle,
      @NonNull View vCenter) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivBackground = ivBackground;
    this.ivSale = ivSale;
    this.ivSaleLeft = ivSaleLeft;
    this.ivSaleRight = ivSaleRight;
    this.ivSpecial = ivSpecial;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayouteItemDsAtLaunchChristmasV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouteItemDsAtLaunchChristmasV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, but
    // attaching is left to the next step. When attachToParent is true, the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layoute_item_ds_at_launch_christmas_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouteItemDsAtLaunchChristmasV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to one shared error path. Only the innermost
    // branch returns, and any null result falls out of its if and reaches the break.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clItem);
      if (clItem != null) {
        id = R.id.ivBackground;
        AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivBackground);
        if (ivBackground != null) {
          id = R.id.ivSale;
          AppCompatImageView ivSale = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSale);
          if (ivSale != null) {
            id = R.id.ivSaleLeft;
            AppCompatImageView ivSaleLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSaleLeft);
            if (ivSaleLeft != null) {
              id = R.id.ivSaleRight;
              AppCompatImageView ivSaleRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSaleRight);
              if (ivSaleRight != null) {
                // For example, if the layout has no ivSpecial view, this lookup returns null while
                // id holds R.id.ivSpecial. The exception then names that entry, and the lookups
                // for ivTrial onward are never made.
                id = R.id.ivSpecial;
                AppCompatImageView ivSpecial = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSpecial);
                if (ivSpecial != null) {
                  id = R.id.ivTrial;
                  AppCompatImageView ivTrial = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTrial);
                  if (ivTrial != null) {
                    id = R.id.tvDescription;
                    TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                    if (tvDescription != null) {
                      id = R.id.tvPrice;
                      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPrice);
                      if (tvPrice != null) {
                        id = R.id.tvSale;
                        TextView tvSale = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSale);
                        if (tvSale != null) {
                          id = R.id.tvTitle;
                          TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                          if (tvTitle != null) {
                            id = R.id.vCenter;
                            // Kept as a plain View with no cast, so a view of any type under this
                            // id is accepted.
                            View vCenter = ViewBindings.findChildViewById(rootView, R.id.vCenter);
                            if (vCenter != null) {
                              // This cast requires the layout root itself to be a
                              // ConstraintLayout; a root of another type fails here with
                              // ClassCastException even when every child was found.
                              return new LayouteItemDsAtLaunchChristmasV2Binding((ConstraintLayout) rootView,
                                  clItem, ivBackground, ivSale, ivSaleLeft, ivSaleRight, ivSpecial,
                                  ivTrial, tvDescription, tvPrice, tvSale, tvTitle, vCenter);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the recorded integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
