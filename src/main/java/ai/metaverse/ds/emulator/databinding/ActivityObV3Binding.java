/*
 * Binds the activity_ob_v3 layout: an image view, a text view, a SpringDotsIndicator and a
 * ViewPager2 inside a ConstraintLayout root. bind looks these children up one by one, takes the
 * root itself as container, and throws naming the first id not found. The inflate overloads
 * inflate the layout and then call bind.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityObV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an image view, while ActivityOnboardingBinding casts the same id to MaterialButton;
   * each binding casts to its own layout's type because each lookup only searches under its own
   * root.
   */
  @NonNull
  public final AppCompatImageView btnNext;

  /**
   * Same object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityObV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnNext, @NonNull ConstraintLayout container,
      @NonNull SpringDotsIndicator dotsIndicator, @NonNull AppCompatTextView tvNext,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.tvNext = tvNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ob_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatImageView btnNext = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type fails here only after btnNext
      // has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The layout id is dots_indicator while the field is dotsIndicator, so a missing indicator
      // is reported under the snake-case name.
      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityObV3Binding((ConstraintLayout) rootView, btnNext, container, dotsIndicator,
          tvNext, viewPager);
    }
    // Example: if viewPager alone is missing, id is R.id.viewPager here and the message ends in
    // :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
