package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andexert.library.RippleView;

import m5.a_2;
import m5.b_2;

/**
 * Typed references to the terms and privacy views of subcription_view_ds3; bind throws rather than
 * returning a partial binding.
 */
public final class SubcriptionViewDs3Binding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleView privacyPolicyTextView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerm;

  private SubcriptionViewDs3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView privacyPolicyTextView, @NonNull RippleView termAndConditionsTextView,
      @NonNull AppCompatTextView termTextView, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvTerm) {
    this.rootView = rootView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcriptionViewDs3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcriptionViewDs3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.subcription_view_ds3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout; the first missing view, in field order,
   * is named in the NullPointerException.
   */
  @NonNull
  public static SubcriptionViewDs3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup skips the constructor and leaves id on the missing view, which the code after
    // the block turns into a resource name.
    missingId: {
      id = R.ViewIds.privacyPolicyTextView;
      RippleView privacyPolicyTextView = (RippleView) b_2.a(rootView, R.ViewIds.privacyPolicyTextView);
      if (privacyPolicyTextView != null) {
        id = R.ViewIds.termAndConditionsTextView;
        RippleView termAndConditionsTextView = (RippleView) b_2.a(rootView, R.ViewIds.termAndConditionsTextView);
        if (termAndConditionsTextView != null) {
          id = R.ViewIds.termTextView;
          AppCompatTextView termTextView = (AppCompatTextView) b_2.a(rootView, R.ViewIds.termTextView);
          if (termTextView != null) {
            id = R.ViewIds.tvPrivacy;
            AppCompatTextView tvPrivacy = (AppCompatTextView) b_2.a(rootView, R.ViewIds.tvPrivacy);
            if (tvPrivacy != null) {
              id = R.ViewIds.tvTerm;
              AppCompatTextView tvTerm = (AppCompatTextView) b_2.a(rootView, R.ViewIds.tvTerm);
              if (tvTerm != null) {
                return new SubcriptionViewDs3Binding((ConstraintLayout) rootView, privacyPolicyTextView,
                    termAndConditionsTextView, termTextView, tvPrivacy, tvTerm);
              }
            }
          }
        }
      }
      // Reached only when one of the five lookups returned null.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
