/*
 * Binds the loading_view_ds layout: a RelativeLayout root with a close button, a background view
 * and a spinner. inflate produces the root detached, optionally adds it to the parent, then calls
 * bind. bind needs all three child ids, and it reports the first one it cannot find as a
 * NullPointerException with that resource name. The root is also exposed a second time as the
 * layout field.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;

import ai.metaverse.ds.emulator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingViewDsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View imgBackground;

  /**
   * This refers to the same object as rootView, because bind assigns the cast root rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final SpinKitView spinKit;

  private LoadingViewDsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull View imgBackground, @NonNull RelativeLayout layout, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgBackground = imgBackground;
    this.layout = layout;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.loading_view_ds, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewDsBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      // This is looked up as a plain View, so any view type with this id is accepted.
      View imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // No lookup or id change happens here. A root that is not a RelativeLayout throws
      // ClassCastException before spinKit is searched.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.spinKit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // This is reached only after btnClose, imgBackground and spinKit were all found.
      return new LoadingViewDsBinding((RelativeLayout) rootView, btnClose, imgBackground, layout,
          spinKit);
    }
    // For example, a missing spinner leaves id equal to R.id.spinKit, and its resource name forms
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
