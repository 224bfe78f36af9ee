package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingContract;
import viewbinding.ViewBindingFinder;

/**
 * Binds layout_free_time_to_play. The RelativeLayout root must hold pbCountDown, tvCountDown and
 * tvDescription, and all three are non-null once bind returns.
 */
public final class LayoutFreeTimeToPlayBinding implements ViewBindingContract {
  private final RelativeLayout rootView;

  public final ProgressBar pbCountDown;

  public final AppCompatTextView tvCountDown;

  public final AppCompatTextView tvDescription;

  private LayoutFreeTimeToPlayBinding(RelativeLayout rootView, ProgressBar pbCountDown,
      AppCompatTextView tvCountDown, AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.pbCountDown = pbCountDown;
    this.tvCountDown = tvCountDown;
    this.tvDescription = tvDescription;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFreeTimeToPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFreeTimeToPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params built for
    // parent. addView below keeps those params when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_free_time_to_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFreeTimeToPlayBinding bind(View rootView) {
    int id;
    // Views are checked in the order pbCountDown, tvCountDown, tvDescription. The first missing
    // one is the ID named in the exception.
    missingId: {
      ProgressBar pbCountDown = ViewBindingFinder.findChildView(rootView, R.ViewIds.pbCountDown);
      if (pbCountDown == null) {
        id = R.ViewIds.pbCountDown;
        break missingId;
      }
      AppCompatTextView tvCountDown = ViewBindingFinder.findChildView(rootView, R.ViewIds.tvCountDown);
      if (tvCountDown == null) {
        id = R.ViewIds.tvCountDown;
        break missingId;
      }
      AppCompatTextView tvDescription = ViewBindingFinder.findChildView(rootView, R.ViewIds.tvDescription);
      if (tvDescription == null) {
        id = R.ViewIds.tvDescription;
        break missingId;
      }
      return new LayoutFreeTimeToPlayBinding((RelativeLayout) rootView, pbCountDown, tvCountDown, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
