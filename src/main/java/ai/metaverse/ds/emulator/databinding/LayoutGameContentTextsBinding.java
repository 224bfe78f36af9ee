/*
 * Binds a layout whose children are inflated straight into a caller's parent rather than under a
 * root of their own, so the binding's root is that parent. inflate adds the children and then runs
 * bind on parent, which finds the submenu icon, subtext and text beneath it.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameContentTextsBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever parent the caller supplied.
   */
  private final View rootView;

  public final AppCompatImageView ivSubMenu;

  public final MaterialTextView subtext;

  public final MaterialTextView text;

  private LayoutGameContentTextsBinding(View rootView, AppCompatImageView ivSubMenu,
      MaterialTextView subtext, MaterialTextView text) {
    this.rootView = rootView;
    this.ivSubMenu = ivSubMenu;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into the provided {@code parent} view.
   */
  public static LayoutGameContentTextsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is mandatory because the children are added into it and it becomes the root. Calling
    // again on the same parent adds a second set of children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_game_content_texts, parent);
    return bind(parent);
  }

  public static LayoutGameContentTextsBinding bind(View rootView) {
    int id;
    missingId: {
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
      // No cast is made, so any view containing the three ids can be bound.
      return new LayoutGameContentTextsBinding(rootView, ivSubMenu, subtext, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
