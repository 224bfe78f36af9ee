/*
 * Binds the plain empty-state layout, a FrameLayout holding a single message text, by inflating it
 * and then resolving that child in bind.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEmptyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialTextView message;

  /**
   * Only bind calls this, after message was found, so the field is never null on a constructed
   * binding.
   */
  private LayoutEmptyBinding(FrameLayout rootView, MaterialTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view. rootView must be a FrameLayout containing a view with id
   * message; otherwise bind throws a ClassCastException or a NullPointerException naming the id.
   */
  public static LayoutEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      MaterialTextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }
      return new LayoutEmptyBinding((FrameLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
