/*
 * Binds the grid-item content layout, whose views are inflated straight into a caller's parent: a
 * ConstraintLayout content area, an image, and an icon with id ivNew. inflate adds them to parent
 * and binds parent. The returned binding's root is therefore the parent itself, and its three
 * fields are children found beneath it.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameGridContentBinding implements ViewBinding {
  private final View rootView;

  public final ConstraintLayout clGameContent;

  public final ImageView image;

  public final AppCompatImageView ivNew;

  private LayoutGameGridContentBinding(View rootView, ConstraintLayout clGameContent,
      ImageView image, AppCompatImageView ivNew) {
    this.rootView = rootView;
    this.clGameContent = clGameContent;
    this.image = image;
    this.ivNew = ivNew;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into the provided {@code parent} view.
   */
  public static LayoutGameGridContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Fails fast with the message parent. Without a parent, the inflated views would have no
    // container to join and bind would have no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call appends another set of children.
    inflater.inflate(R.layout.layout_game_grid_content, parent);
    return bind(parent);
  }

  /**
   * Lookups run in the order clGameContent, image, ivNew. The first null ends the block, and its
   * id is reported by name.
   */
  public static LayoutGameGridContentBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout clGameContent = ViewBindings.findChildViewById(rootView, R.id.clGameContent);
      if (clGameContent == null) {
        id = R.id.clGameContent;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, R.id.ivNew);
      if (ivNew == null) {
        id = R.id.ivNew;
        break missingId;
      }
      return new LayoutGameGridContentBinding(rootView, clGameContent, image, ivNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
