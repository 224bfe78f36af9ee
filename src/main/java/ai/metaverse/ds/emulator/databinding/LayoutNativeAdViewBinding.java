/*
 * Binds the native ad layout: inflate creates the layout's view tree and hands its root to bind,
 * which looks up the one required child and wraps root and child in a holder with final fields.
 * Callers keep the returned instance and reach the views through tvAd and getRoot instead of
 * repeated lookups.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;
import ai.metaverse.ds.emulator.utils.custom_native_ad.TemplateView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNativeAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView tvAd;

  private LayoutNativeAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView tvAd) {
    this.rootView = rootView;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand below still lets parent supply layout parameters,
    // while the caller decides whether to attach; attachToParent true requires a non-null parent,
    // or parent.addView throws.
    View root = inflater.inflate(R.layout.layout_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAd;
      TemplateView tvAd = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new LayoutNativeAdViewBinding((ConstraintLayout) rootView, tvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
