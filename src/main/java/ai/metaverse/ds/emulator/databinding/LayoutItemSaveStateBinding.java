/*
 * Binds the layout_item_save_state tree, a ConstraintLayout root with four required children:
 * icon, ivArrow, summary and title. icon, summary and title use the platform's android.R.id IDs,
 * while ivArrow uses the app's own ID, and bind searches them in that order. The first missing
 * child breaks out of a labeled block to one throw that names it, so a returned holder has every
 * field set.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A {@link ViewBinding} implementation for layout/layout_item_save_state.xml. */
public final class LayoutItemSaveStateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private LayoutItemSaveStateBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull AppCompatImageView ivArrow,
      @NonNull TextView summary,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivArrow = ivArrow;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSaveStateBinding bind(@NonNull View rootView) {
    // Receives the ID of whichever child was absent; each break sets it first.
    int id;
    missingId: {
      // Searched with the platform icon ID; getResourceName below resolves platform IDs as well,
      // so the message still names it.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, android.R.id.icon);
      if (icon == null) {
        id = android.R.id.icon;
        break missingId;
      }

      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        id = R.id.ivArrow;
        break missingId;
      }

      // Example: if icon and ivArrow are found but no view has the platform summary ID, id becomes
      // android.R.id.summary and title is not searched. The message then names summary.
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary == null) {
        id = android.R.id.summary;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }

      return new LayoutItemSaveStateBinding((ConstraintLayout) rootView, icon, ivArrow, summary,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutItemSaveStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSaveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view returned is the layout root. When attachToParent is true, it
    // is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_item_save_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
