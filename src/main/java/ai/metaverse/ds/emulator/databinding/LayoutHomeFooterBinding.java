/*
 * Wraps the layout_home_footer tree, whose ConstraintLayout root has no child views bound by ID,
 * so the holder only exposes the root. Both inflate overloads inflate the layout and pass the
 * result to bind, which checks and casts the root.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** A {@link ViewBinding} implementation for layout/layout_home_footer.xml. */
public final class LayoutHomeFooterBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private LayoutHomeFooterBinding(
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFooterBinding bind(@NonNull View rootView) {
    // A null cast would pass, so null is caught here instead of producing a holder whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHomeFooterBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params suited to it. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
