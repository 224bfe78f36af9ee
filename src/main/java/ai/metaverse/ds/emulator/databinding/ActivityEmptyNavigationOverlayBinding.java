/*
 * Binds the activity_empty_navigation_overlay layout, a LinearLayout root whose only required
 * child is a Toolbar. inflate builds the tree and hands it to bind. With a single lookup, bind
 * checks the result directly instead of tracking ids in a labeled block.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEmptyNavigationOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEmptyNavigationOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyNavigationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyNavigationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given; the parent only shapes the root's layout
    // params unless attachToParent adds it afterwards.
    View root = inflater.inflate(R.layout.activity_empty_navigation_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyNavigationOverlayBinding bind(@NonNull View rootView) {
    // Returns null when no view under the root has R.id.toolbar; that case throws with the id's
    // resource name instead of building a binding with a null toolbar.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout and throws ClassCastException
    // otherwise.
    return new ActivityEmptyNavigationOverlayBinding((LinearLayout) rootView, toolbar);
  }
}
