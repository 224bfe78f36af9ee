/*
 * Holds the inflated layout_game_recent tree, whose root is a MaterialCardView, behind typed
 * fields. Both inflate overloads create the tree and hand it to bind, which casts the root and
 * builds the holder. bind also works on a view inflated elsewhere. getRoot and the cardview field
 * return the same object.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/** A {@link ViewBinding} implementation for layout/layout_game_recent.xml. */
public final class LayoutGameRecentBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  /** Root view. */
  @NonNull
  public final MaterialCardView cardview;

  private LayoutGameRecentBinding(
      @NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameRecentBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so null is rejected here with a NullPointerException whose
    // message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardview is the root itself, so nothing is searched; a root of another type throws
    // ClassCastException here.
    MaterialCardView cardview = (MaterialCardView) rootView;

    return new LayoutGameRecentBinding((MaterialCardView) rootView, cardview);
  }

  @NonNull
  public static LayoutGameRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
