/*
 * Binds a layout whose root is a lone MaterialTextView, and bind exposes that root both through
 * getRoot and as message.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptySimpleBinding implements ViewBinding {
  private final MaterialTextView rootView;

  public final MaterialTextView message;

  /**
   * Both arguments are the same view, so setting text on message changes the root.
   */
  private LayoutEmptySimpleBinding(MaterialTextView rootView, MaterialTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public static LayoutEmptySimpleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, so parent may be null otherwise.
   */
  public static LayoutEmptySimpleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no id lookup here. A null argument fails at once with the message rootView, and a
   * view that is not a MaterialTextView fails at the cast.
   */
  public static LayoutEmptySimpleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView message = (MaterialTextView) rootView;

    return new LayoutEmptySimpleBinding((MaterialTextView) rootView, message);
  }
}
