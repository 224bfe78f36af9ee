/*
 * Binds the subcription_view_ds3 layout to typed fields: two RippleView children and three
 * AppCompatTextView children. inflate inflates the layout and passes its root to bind. bind looks
 * up the five children in order and builds the object only when all are present; otherwise it
 * throws with the resource name of the first missing id.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubcriptionViewDs3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RippleView, not as a text view: bind casts the view under this id to RippleView, so
   * the layout must declare that type there. The same holds for termAndConditionsTextView.
   */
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

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static SubcriptionViewDs3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcriptionViewDs3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subcription_view_ds3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcriptionViewDs3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup skips the remaining lookups and reaches the break, so id still holds the id
    // that failed. For example, with tvPrivacy missing the message names tvPrivacy, and tvTerm is
    // never looked up.
    missingId: {
      id = R.id.privacyPolicyTextView;
      RippleView privacyPolicyTextView = (RippleView) ViewBindings.findChildViewById(rootView, R.id.privacyPolicyTextView);
      if (privacyPolicyTextView != null) {
        id = R.id.termAndConditionsTextView;
        RippleView termAndConditionsTextView = (RippleView) ViewBindings.findChildViewById(rootView, R.id.termAndConditionsTextView);
        if (termAndConditionsTextView != null) {
          id = R.id.termTextView;
          AppCompatTextView termTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.termTextView);
          if (termTextView != null) {
            id = R.id.tvPrivacy;
            AppCompatTextView tvPrivacy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPrivacy);
            if (tvPrivacy != null) {
              id = R.id.tvTerm;
              AppCompatTextView tvTerm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTerm);
              if (tvTerm != null) {
                // The layout root must be a ConstraintLayout for this cast to succeed.
                return new SubcriptionViewDs3Binding((ConstraintLayout) rootView, privacyPolicyTextView,
                    termAndConditionsTextView, termTextView, tvPrivacy, tvTerm);
              }
            }
          }
        }
      }
      break missingId;
    }
    // Converts the recorded numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
