/*
 * Wraps a layout whose root is itself an EpoxyRecyclerView, so there are no children to search.
 * bind only checks for null and casts.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LayoutDownloadLinkGuideBinding implements ViewBinding {
  private final EpoxyRecyclerView rootView;

  /**
   * rootView and rvLinkDownLoad always hold the same EpoxyRecyclerView instance, because bind
   * passes the one cast root to both.
   */
  public final EpoxyRecyclerView rvLinkDownLoad;

  private LayoutDownloadLinkGuideBinding(EpoxyRecyclerView rootView,
      EpoxyRecyclerView rvLinkDownLoad) {
    this.rootView = rootView;
    this.rvLinkDownLoad = rvLinkDownLoad;
  }

  @Override
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  public static LayoutDownloadLinkGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, as addView is called on it directly.
   */
  public static LayoutDownloadLinkGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_download_link_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDownloadLinkGuideBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when handed a view of another type, for example a FrameLayout from
    // a different layout.
    EpoxyRecyclerView rvLinkDownLoad = (EpoxyRecyclerView) rootView;

    return new LayoutDownloadLinkGuideBinding((EpoxyRecyclerView) rootView, rvLinkDownLoad);
  }
}
