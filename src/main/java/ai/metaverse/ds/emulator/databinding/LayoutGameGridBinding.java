/*
 * Binds a layout made of a single MaterialCardView, which is returned both by getRoot and as
 * cardview.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class LayoutGameGridBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final MaterialCardView cardview;

  private LayoutGameGridBinding(MaterialCardView rootView, MaterialCardView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LayoutGameGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the card gets layout params from parent but stays
   * detached. With true it is also added, and then parent must be non-null.
   */
  public static LayoutGameGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGameGridBinding bind(View rootView) {
    // Checked explicitly because no child lookup would otherwise fail first. A wrong root type
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView cardview = (MaterialCardView) rootView;

    return new LayoutGameGridBinding((MaterialCardView) rootView, cardview);
  }
}
