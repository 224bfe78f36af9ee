package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andexert.library.RippleView;

import resources.LayoutIdRes;
import resources.ViewIdRes;

import bindings.ViewBindingContract;
import bindings.ViewBindingFinder;

/**
 * Typed handles for subcription_terms_view. privacyPolicyTextView and termAndConditionsTextView
 * are RippleView containers, and the other four are AppCompatTextView.
 */
public final class SubcriptionTermsViewBinding implements ViewBindingContract {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleView privacyPolicyTextView;

  @NonNull
  public final AppCompatTextView subscriptionTermsTextView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerm;

  private SubcriptionTermsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView privacyPolicyTextView,
      @NonNull AppCompatTextView subscriptionTermsTextView,
      @NonNull RippleView termAndConditionsTextView, @NonNull AppCompatTextView termTextView,
      @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTerm) {
    this.rootView = rootView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.subscriptionTermsTextView = subscriptionTermsTextView;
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
  public static SubcriptionTermsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcriptionTermsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The return stays the new root, and the addView
    // below does the attach.
    View root = inflater.inflate(LayoutIdRes.subcription_terms_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcriptionTermsViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the six lookups, so after a break it names the first missing
    // view.
    int id;
    missingId: {
      id = ViewIdRes.privacyPolicyTextView;
      // A view with this id of another class throws ClassCastException here instead of the
      // missing-view error.
      RippleView privacyPolicyTextView = (RippleView) ViewBindingFinder.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = ViewIdRes.subscriptionTermsTextView;
      AppCompatTextView subscriptionTermsTextView = (AppCompatTextView) ViewBindingFinder.findChildViewById(rootView, id);
      if (subscriptionTermsTextView == null) {
        break missingId;
      }

      id = ViewIdRes.termAndConditionsTextView;
      // The second RippleView lookup, with the same cast rule as privacyPolicyTextView.
      RippleView termAndConditionsTextView = (RippleView) ViewBindingFinder.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = ViewIdRes.termTextView;
      AppCompatTextView termTextView = (AppCompatTextView) ViewBindingFinder.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = ViewIdRes.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) ViewBindingFinder.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all six views were found.
      id = ViewIdRes.tvTerm;
      AppCompatTextView tvTerm = (AppCompatTextView) ViewBindingFinder.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SubcriptionTermsViewBinding((ConstraintLayout) rootView, privacyPolicyTextView,
          subscriptionTermsTextView, termAndConditionsTextView, termTextView, tvPrivacy, tvTerm);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
