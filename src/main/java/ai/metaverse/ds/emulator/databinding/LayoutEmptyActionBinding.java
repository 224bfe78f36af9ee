/*
 * Binds the empty-state layout that pairs a message text with an action button under a FrameLayout
 * root. inflate creates the tree and delegates to bind, which looks up action first and message
 * second. If either is absent, bind throws a NullPointerException naming the first absent id
 * instead of returning a binding with null fields.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEmptyActionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaterialButton action;

  public final MaterialTextView message;

  private LayoutEmptyActionBinding(FrameLayout rootView, MaterialButton action,
      MaterialTextView message) {
    this.rootView = rootView;
    this.action = action;
    this.message = message;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutEmptyActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params without receiving the view. addView runs only when
   * attachToParent is true.
   */
  public static LayoutEmptyActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyActionBinding bind(View rootView) {
    int id;
    missingId: {
      MaterialButton action = ViewBindings.findChildViewById(rootView, R.id.action);
      if (action == null) {
        id = R.id.action;
        break missingId;
      }
      MaterialTextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }
      return new LayoutEmptyActionBinding((FrameLayout) rootView, action, message);
    }
    // Reached only through a break, so id always holds the resource id of the missing view.
    // getResourceName turns it into the package:id/name form used in the message, for example one
    // ending in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
