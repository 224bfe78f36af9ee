/*
 * Wraps the layout_image_settings tree, which is a single AppCompatImageView with no bound
 * children, so the holder only types its root. The inflate overloads create the view and pass it
 * to bind, which rejects null and casts the root.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/** A {@link ViewBinding} implementation for layout/layout_image_settings.xml. */
public final class LayoutImageSettingsBinding implements ViewBinding {

  @NonNull
  private final AppCompatImageView rootView;

  private LayoutImageSettingsBinding(
      @NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here rather than at a later use.
    return new LayoutImageSettingsBinding((AppCompatImageView) rootView);
  }

  @NonNull
  public static LayoutImageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container without adding the
    // view to it yet.
    View root = inflater.inflate(R.layout.layout_image_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
