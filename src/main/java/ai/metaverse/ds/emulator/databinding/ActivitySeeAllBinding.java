/*
 * Binds the see-all screen's app bar, Epoxy recycler view and toolbar into final fields. Both
 * inflate overloads finish in bind, which looks the three views up by id in order and throws on
 * the first missing one, naming it by resource name.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablSeeAll;

  @NonNull
  public final EpoxyRecyclerView rvSeeAll;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablSeeAll, @NonNull EpoxyRecyclerView rvSeeAll,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ablSeeAll = ablSeeAll;
    this.rvSeeAll = rvSeeAll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; with attachToParent true the root is added by hand,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAllBinding bind(@NonNull View rootView) {
    // Last id tried; used after the labeled block to build the error message.
    int id;
    // A null lookup breaks out before construction; for example, a missing rvSeeAll leaves id at
    // R.id.rvSeeAll and toolbar is never looked up.
    missingId: {
      id = R.id.ablSeeAll;
      AppBarLayout ablSeeAll = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablSeeAll == null) {
        break missingId;
      }

      id = R.id.rvSeeAll;
      EpoxyRecyclerView rvSeeAll =
          (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSeeAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySeeAllBinding((ConstraintLayout) rootView, ablSeeAll, rvSeeAll, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
