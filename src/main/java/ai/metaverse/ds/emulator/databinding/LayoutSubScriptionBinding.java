/*
 * Binds a subscription layout holding two text views, one for subscription terms and one for a
 * term line. inflate creates the tree and sends its root to bind, which fetches both children by
 * id in order and builds the holder only when both are present. Callers then use the public fields
 * directly.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSubScriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subscriptionTermsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  private LayoutSubScriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subscriptionTermsTextView,
      @NonNull AppCompatTextView termTextView) {
    this.rootView = rootView;
    this.subscriptionTermsTextView = subscriptionTermsTextView;
    this.termTextView = termTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubScriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubScriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sub_scription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubScriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // subscriptionTermsTextView is checked before termTextView, so when both are absent the
      // exception names the first.
      id = R.id.subscriptionTermsTextView;
      // The cast assumes the view with this id is an AppCompatTextView; a different widget type
      // under the same id throws ClassCastException instead of the missing-view error.
      AppCompatTextView subscriptionTermsTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermsTextView == null) {
        break missingId;
      }

      id = R.id.termTextView;
      AppCompatTextView termTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      return new LayoutSubScriptionBinding((ConstraintLayout) rootView, subscriptionTermsTextView,
          termTextView);
    }
    // Example: if only termTextView is absent, the second break leaves id equal to
    // R.id.termTextView, and the message ends with that resource's full name ending in
    // id/termTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
