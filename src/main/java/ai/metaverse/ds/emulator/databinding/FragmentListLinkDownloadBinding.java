/*
 * Wraps the fragment_list_link_download layout, whose root is itself an EpoxyRecyclerView, so no
 * child lookup is needed. bind only casts the root, and rootView and rvLinkDownLoad both hold that
 * same view.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentListLinkDownloadBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView rvLinkDownLoad;

  private FragmentListLinkDownloadBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView rvLinkDownLoad) {
    this.rootView = rootView;
    this.rvLinkDownLoad = rvLinkDownLoad;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListLinkDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListLinkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the EpoxyRecyclerView itself, which bind casts; an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_link_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListLinkDownloadBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not an EpoxyRecyclerView; this
    // method has no missing-ID path.
    EpoxyRecyclerView rvLinkDownLoad = (EpoxyRecyclerView) rootView;

    return new FragmentListLinkDownloadBinding((EpoxyRecyclerView) rootView, rvLinkDownLoad);
  }
}
