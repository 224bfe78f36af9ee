/*
 * Binds the activity_ob_christmas layout: a ConstraintLayout root holding guidelines, two plain
 * views and a LiquidPager. bind takes the root itself as container, then looks up the remaining
 * six children in order. It either builds the holder with all of them or throws, naming the first
 * child not found. The inflate overloads only inflate the layout and delegate to bind.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;
import ai.metaverse.ds.emulator.utils.liquid_pager.LiquidPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityObChristmasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are looked up and kept like any other view, so removing one from the layout makes
   * binding fail even if no caller reads the field.
   */
  @NonNull
  public final Guideline gl056;

  @NonNull
  public final Guideline gl07325;

  @NonNull
  public final Guideline gl0865;

  @NonNull
  public final View viewButton;

  @NonNull
  public final View viewClick;

  @NonNull
  public final LiquidPager viewPager;

  private ActivityObChristmasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline gl056, @NonNull Guideline gl07325,
      @NonNull Guideline gl0865, @NonNull View viewButton, @NonNull View viewClick,
      @NonNull LiquidPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.gl056 = gl056;
    this.gl07325 = gl07325;
    this.gl0865 = gl0865;
    this.viewButton = viewButton;
    this.viewClick = viewClick;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating; passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_ob_christmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObChristmasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Example: if gl056 is found but gl07325 is not, the break happens with id equal to
      // R.id.gl07325, and that is the name shown in the exception.
      id = R.id.gl056;
      Guideline gl056 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gl056 == null) {
        break missingId;
      }

      id = R.id.gl07325;
      Guideline gl07325 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gl07325 == null) {
        break missingId;
      }

      id = R.id.gl0865;
      Guideline gl0865 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gl0865 == null) {
        break missingId;
      }

      id = R.id.viewButton;
      // viewButton and viewClick stay plain View, so their layout type can change without breaking
      // the lookup.
      View viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The cast ties the layout to LiquidPager; any other pager class under this id fails with
      // ClassCastException.
      LiquidPager viewPager = (LiquidPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityObChristmasBinding((ConstraintLayout) rootView, container, gl056, gl07325,
          gl0865, viewButton, viewClick, viewPager);
    }
    // Reached only by a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
