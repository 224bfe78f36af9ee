/*
 * Binds the download-game guide layout, a RelativeLayout holding a blur view and a start-download
 * button, into one object with typed fields. Inflation flows into bind, which resolves both
 * children before it constructs the binding, so callers never see an instance with a null field.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDownloadGameGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final BlurView blurView;

  public final MaterialButton btnStartDownload;

  private LayoutDownloadGameGuideBinding(RelativeLayout rootView, BlurView blurView,
      MaterialButton btnStartDownload) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnStartDownload = btnStartDownload;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutDownloadGameGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root's layout params come from parent, and adds the root by
   * hand only when asked. bind runs on the root either way.
   */
  public static LayoutDownloadGameGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_download_game_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDownloadGameGuideBinding bind(View rootView) {
    int id;
    // Children are checked in field order, blurView then btnStartDownload. If both are absent,
    // only blurView is reported, because the first break ends the search.
    missingId: {
      BlurView blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
      if (blurView == null) {
        id = R.id.blurView;
        break missingId;
      }
      MaterialButton btnStartDownload = ViewBindings.findChildViewById(rootView, R.id.btnStartDownload);
      if (btnStartDownload == null) {
        id = R.id.btnStartDownload;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutDownloadGameGuideBinding((RelativeLayout) rootView, blurView, btnStartDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
