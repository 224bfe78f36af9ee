/*
 * Binds the item_setting layout, a RelativeLayout root holding an icon and a name label. inflate
 * builds the layout detached, adds it to the parent only if asked, and then calls bind. bind
 * requires both children, and the first id it fails to find produces a NullPointerException
 * carrying that id's resource name.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import co.solvaza.library.views.customs.AppImageView;

import ai.metaverse.ds.emulator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppImageView iconImage;

  @NonNull
  public final AppCompatTextView nameTextView;

  private ItemSettingBinding(@NonNull RelativeLayout rootView, @NonNull AppImageView iconImage,
      @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.iconImage;
      // A view with this id that is not an AppImageView throws ClassCastException, not the
      // missing-view error.
      AppImageView iconImage = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException here.
      return new ItemSettingBinding((RelativeLayout) rootView, iconImage, nameTextView);
    }
    // If nameTextView is missing, id holds R.id.nameTextView, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
