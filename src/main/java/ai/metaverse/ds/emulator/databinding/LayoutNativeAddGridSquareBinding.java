/*
 * Binds the square grid native ad layout, whose root is a card: inflate builds the tree and passes
 * its root to bind, which finds the ad template child and returns a holder exposing both. The card
 * is exposed twice, as getRoot and as cardview, and both refer to the same object.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;
import ai.metaverse.ds.emulator.utils.custom_native_ad.TemplateView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeAddGridSquareBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final TemplateView tvAd;

  private LayoutNativeAddGridSquareBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull TemplateView tvAd) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAddGridSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAddGridSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_add_grid_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAddGridSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so this cast is the only check on it; a root of another type
      // throws ClassCastException before any lookup is made.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.tvAd;
      TemplateView tvAd = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new LayoutNativeAddGridSquareBinding((MaterialCardView) rootView, cardview, tvAd);
    }
    // This point is reached only through the break above, so id still holds R.id.tvAd and the
    // message reads "Missing required view with ID: " followed by that resource's full name ending
    // in id/tvAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
