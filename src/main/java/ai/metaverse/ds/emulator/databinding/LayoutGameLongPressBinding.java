/*
 * Binds the long-press overlay layout: a FrameLayout holding a foreground view, a settings loading
 * icon and a circular progress indicator. inflate builds the tree, and bind resolves the three
 * children by id in that order before it constructs the binding.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameLongPressBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so callers get no type-specific methods for it.
   */
  public final View longPressForeground;

  public final ImageView settingsLoadingIcon;

  public final CircularProgressIndicator settingsLoadingProgress;

  private LayoutGameLongPressBinding(FrameLayout rootView, View longPressForeground,
      ImageView settingsLoadingIcon, CircularProgressIndicator settingsLoadingProgress) {
    this.rootView = rootView;
    this.longPressForeground = longPressForeground;
    this.settingsLoadingIcon = settingsLoadingIcon;
    this.settingsLoadingProgress = settingsLoadingProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutGameLongPressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent passed here only supplies layout params. The explicit addView attaches the root,
   * and only when attachToParent is true.
   */
  public static LayoutGameLongPressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_long_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGameLongPressBinding bind(View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscores, such as long_press_foreground, while the fields use
      // camel case. Error messages show the underscored id.
      View longPressForeground = ViewBindings.findChildViewById(rootView, R.id.long_press_foreground);
      if (longPressForeground == null) {
        id = R.id.long_press_foreground;
        break missingId;
      }
      ImageView settingsLoadingIcon = ViewBindings.findChildViewById(rootView, R.id.settings_loading_icon);
      if (settingsLoadingIcon == null) {
        id = R.id.settings_loading_icon;
        break missingId;
      }
      CircularProgressIndicator settingsLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.settings_loading_progress);
      if (settingsLoadingProgress == null) {
        id = R.id.settings_loading_progress;
        break missingId;
      }
      // Reached only when every lookup returned non-null. The FrameLayout cast is the last step
      // that can still throw.
      return new LayoutGameLongPressBinding((FrameLayout) rootView, longPressForeground, settingsLoadingIcon, settingsLoadingProgress);
    }
    // Only a break leads here, and each break first stores the failing id, so id is always set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
