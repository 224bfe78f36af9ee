/*
 * Ties the context-menu layout to a typed handle. Either inflate overload turns the layout
 * resource into a view tree and hands it to bind. bind finds the one required blurred background
 * child and wraps it together with the ConstraintLayout root.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutContextMenuBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BlurView ivBackground;

  private LayoutContextMenuBinding(ConstraintLayout rootView, BlurView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutContextMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params to the inflated root, and addView attaches the root
   * afterwards. Passing true therefore requires a non-null parent.
   */
  public static LayoutContextMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutContextMenuBinding bind(View rootView) {
    int id;
    // A missing child breaks out of this labeled block with its id recorded. The end of the block
    // is never reached normally, because success returns inside it.
    missingId: {
      BlurView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        id = R.id.ivBackground;
        break missingId;
      }
      return new LayoutContextMenuBinding((ConstraintLayout) rootView, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
