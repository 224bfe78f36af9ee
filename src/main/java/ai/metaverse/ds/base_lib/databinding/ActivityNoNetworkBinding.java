/*
 * Binds the activity_no_network layout: the inflate overloads build the view tree and hand its
 * root to bind. bind looks up the image and both text views by id and stores them as final fields
 * beside the root. Callers can then reach those children through one object without searching the
 * hierarchy again.
 */
package ai.metaverse.ds.base_lib.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoNetworkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imgMain;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  private ActivityNoNetworkBinding(ConstraintLayout rootView, ImageView imgMain,
      TextView tvSubTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNoNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so parent only supplies layout params; it is added
   * afterwards, which means attachToParent true needs a non-null parent.
   */
  public static ActivityNoNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching. If imgMain is found but tvSubTitle is not, id
   * still holds R.id.tvSubTitle and the exception names that view. rootView must be a
   * ConstraintLayout for the final cast.
   */
  public static ActivityNoNetworkBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNoNetworkBinding((ConstraintLayout) rootView, imgMain, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
