/*
 * Binds the game list row, a ConstraintLayout holding a favorite icon, a favorite toggle, an
 * image, a submenu icon and two text views. Both inflate overloads reduce to bind on the inflated
 * root. bind must find all six children before it builds the binding, so every public field is
 * non-null once an instance exists.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * btnFavorite and favoriteToggle are separate views with separate ids, btnFavorite and
   * favorite_toggle, and the binding does not link their states.
   */
  public final AppCompatImageView btnFavorite;

  public final ToggleButton favoriteToggle;

  public final ImageView image;

  public final AppCompatImageView ivSubMenu;

  public final MaterialTextView subtext;

  public final MaterialTextView text;

  private LayoutGameListBinding(ConstraintLayout rootView, AppCompatImageView btnFavorite,
      ToggleButton favoriteToggle, ImageView image, AppCompatImageView ivSubMenu,
      MaterialTextView subtext, MaterialTextView text) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.favoriteToggle = favoriteToggle;
    this.image = image;
    this.ivSubMenu = ivSubMenu;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutGameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, so parent only shapes its layout params. attachToParent true
   * then adds it, which requires a non-null parent.
   */
  public static LayoutGameListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGameListBinding bind(View rootView) {
    int id;
    missingId: {
      AppCompatImageView btnFavorite = ViewBindings.findChildViewById(rootView, R.id.btnFavorite);
      if (btnFavorite == null) {
        id = R.id.btnFavorite;
        break missingId;
      }
      // The field name favoriteToggle differs from its resource id favorite_toggle, so searches
      // and error messages use the underscored name.
      ToggleButton favoriteToggle = ViewBindings.findChildViewById(rootView, R.id.favorite_toggle);
      if (favoriteToggle == null) {
        id = R.id.favorite_toggle;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      AppCompatImageView ivSubMenu = ViewBindings.findChildViewById(rootView, R.id.ivSubMenu);
      if (ivSubMenu == null) {
        id = R.id.ivSubMenu;
        break missingId;
      }
      MaterialTextView subtext = ViewBindings.findChildViewById(rootView, R.id.subtext);
      if (subtext == null) {
        id = R.id.subtext;
        break missingId;
      }
      MaterialTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after all children were found.
      return new LayoutGameListBinding((ConstraintLayout) rootView, btnFavorite, favoriteToggle,
          image, ivSubMenu, subtext, text);
    }
    // For example, if subtext is absent, the first four lookups pass, the fifth breaks with id set
    // to R.id.subtext, and the message ends in id/subtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
