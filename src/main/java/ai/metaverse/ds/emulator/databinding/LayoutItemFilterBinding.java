/*
 * Wraps the layout_item_filter tree, which is a single MaterialTextView exposed both as the root
 * and as the public filterType field. The inflate overloads create the view and delegate to bind,
 * which checks for null and casts the root once per field.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/** A {@link ViewBinding} implementation for layout/layout_item_filter.xml. */
public final class LayoutItemFilterBinding implements ViewBinding {

  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView filterType;

  private LayoutItemFilterBinding(
      @NonNull MaterialTextView rootView,
      @NonNull MaterialTextView filterType) {
    this.rootView = rootView;
    this.filterType = filterType;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterBinding bind(@NonNull View rootView) {
    // Null would pass both casts, so it is rejected here with a NullPointerException whose message
    // is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // filterType is the root itself, so getRoot and filterType return the same view; any other
    // root type throws ClassCastException.
    MaterialTextView filterType = (MaterialTextView) rootView;

    return new LayoutItemFilterBinding((MaterialTextView) rootView, filterType);
  }

  @NonNull
  public static LayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
