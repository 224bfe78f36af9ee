/*
 * Holds a grid-cell ad layout whose root is a MaterialCardView containing a TemplateView child.
 * inflate passes the new root to bind. bind casts the root into cardview, looks up tvAd and throws
 * with that ID's resource name if the child is absent.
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

public final class LayoutNativeAdGridViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final TemplateView tvAd;

  private LayoutNativeAdGridViewBinding(@NonNull MaterialCardView rootView,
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
  public static LayoutNativeAdGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdGridViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only at the tvAd step, before the single break, so a missing-view error
    // always names tvAd.
    missingId: {
      // cardview is the root itself, the same object getRoot() returns. A root of another type
      // throws ClassCastException before tvAd is looked up.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.tvAd;
      TemplateView tvAd = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new LayoutNativeAdGridViewBinding((MaterialCardView) rootView, cardview, tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
