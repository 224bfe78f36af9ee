/*
 * Wraps the layout_item_categories tree, a FrameLayout root that is also exposed as the public
 * root field. Both inflate overloads create the tree and delegate to bind, which checks for null
 * and casts once per reference.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/** A {@link ViewBinding} implementation for layout/layout_item_categories.xml. */
public final class LayoutItemCategoriesBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /** Root view. */
  @NonNull
  public final FrameLayout root;

  private LayoutItemCategoriesBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCategoriesBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without it, a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root field is the root view itself, not a child, so getRoot and root return the same
    // FrameLayout.
    FrameLayout root = (FrameLayout) rootView;

    return new LayoutItemCategoriesBinding((FrameLayout) rootView, root);
  }

  @NonNull
  public static LayoutItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
