/*
 * Holds the theme-item layout's ConstraintLayout root and its four children: a CardView, two image
 * views and a text view. inflate creates the view tree and passes it to bind. bind looks up each
 * child by ID in a fixed order and builds the holder only if all four exist; otherwise it throws
 * with the missing ID's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cTheme;

  @NonNull
  public final AppCompatImageView ivTheme;

  /**
   * tbTheme is a plain ImageView while ivTheme is the AppCompat subclass; each cast in bind must
   * match these declared types, or a ClassCastException replaces the missing-ID error.
   */
  @NonNull
  public final ImageView tbTheme;

  @NonNull
  public final TextView tvName;

  private LayoutItemThemeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cTheme,
      @NonNull AppCompatImageView ivTheme, @NonNull ImageView tbTheme, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cTheme = cTheme;
    this.ivTheme = ivTheme;
    this.tbTheme = tbTheme;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView attaches afterwards, so attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports exactly the absent view. The order is
    // cTheme, ivTheme, tbTheme, tvName, so with both ivTheme and tvName missing the message names
    // ivTheme.
    missingId: {
      id = R.id.cTheme;
      CardView cTheme = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cTheme == null) {
        break missingId;
      }

      id = R.id.ivTheme;
      AppCompatImageView ivTheme = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.tbTheme;
      ImageView tbTheme = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tbTheme == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutItemThemeBinding((ConstraintLayout) rootView, cTheme, ivTheme, tbTheme,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
