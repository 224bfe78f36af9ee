/*
 * Binds the free-play-time layout: a RelativeLayout holding a countdown progress bar, a countdown
 * text and a description text. inflate produces the tree, and bind resolves the three children in
 * the order pbCountDown, tvCountDown, tvDescription, stopping at the first absent one.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFreeTimeToPlayBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar pbCountDown;

  public final AppCompatTextView tvCountDown;

  public final AppCompatTextView tvDescription;

  /**
   * Takes views that are already resolved. Being private, it is reached only from bind once all
   * three lookups succeed.
   */
  private LayoutFreeTimeToPlayBinding(RelativeLayout rootView, ProgressBar pbCountDown,
      AppCompatTextView tvCountDown, AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.pbCountDown = pbCountDown;
    this.tvCountDown = tvCountDown;
    this.tvDescription = tvDescription;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFreeTimeToPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root gets layout params from parent, but it is attached only through the explicit
   * addView, never by the inflater itself.
   */
  public static LayoutFreeTimeToPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_free_time_to_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFreeTimeToPlayBinding bind(View rootView) {
    int id;
    // Each lookup sets id and breaks out on failure. For example, if only tvDescription is
    // missing, the first two lookups pass and the exception names tvDescription.
    missingId: {
      ProgressBar pbCountDown = ViewBindings.findChildViewById(rootView, R.id.pbCountDown);
      if (pbCountDown == null) {
        id = R.id.pbCountDown;
        break missingId;
      }
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, R.id.tvCountDown);
      if (tvCountDown == null) {
        id = R.id.tvCountDown;
        break missingId;
      }
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }
      return new LayoutFreeTimeToPlayBinding((RelativeLayout) rootView, pbCountDown, tvCountDown, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
