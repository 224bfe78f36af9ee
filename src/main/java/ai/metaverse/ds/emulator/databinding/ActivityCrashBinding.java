/*
 * Binds the activity_crash layout, whose root is a NestedScrollView holding two text views.
 * inflate builds the tree, and bind collects text1 and text2 into final fields. Callers can then
 * fill both text views through one object.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCrashBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final MaterialTextView text1;

  public final MaterialTextView text2;

  private ActivityCrashBinding(NestedScrollView rootView,
      MaterialTextView text1, MaterialTextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityCrashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true, the root is added to parent
   * afterwards, so parent must then be non-null.
   */
  public static ActivityCrashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups pass the R.id constant directly but still set id first. That way the fallthrough
   * path can name whichever of text1 or text2 was not found. The root must be a NestedScrollView
   * for the final cast.
   */
  public static ActivityCrashBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      return new ActivityCrashBinding((NestedScrollView) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
