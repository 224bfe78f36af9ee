/*
 * Wraps the views of the activity_lock_banner layout so callers reach them through typed final
 * fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or passes an already inflated root straight to bind. bind
 * finds the eight required children under that root, casts each to its declared type, and builds
 * the holder through the private constructor. If any child is absent, bind throws instead of
 * returning a partly filled holder, so every field of an existing instance is non-null.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The public fields are final and set once by the constructor, so a holder is a read-only map from
 * layout ids to views. rootView stays private and is reached only through getRoot.
 */
public final class ActivityLockBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final FrameLayout flTimer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar pbCountDown;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final TextView tvDescription;

  private ActivityLockBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvImage, @NonNull FrameLayout flTimer,
      @NonNull AppCompatImageView ivBack, @NonNull ProgressBar pbCountDown,
      @NonNull AppCompatTextView tvCountDown, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.clRoot = clRoot;
    this.cvImage = cvImage;
    this.flTimer = flTimer;
    this.ivBack = ivBack;
    this.pbCountDown = pbCountDown;
    this.tvCountDown = tvCountDown;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the inflated layout, which is the same view bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLockBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a parent and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout parameters for the root,
    // and attaching happens on the next lines when asked for. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_lock_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBannerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control leaves the labelled block,
    // id still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnFirst;
      // Lookups run in field order, so if several views are missing only the first one reached is
      // reported. A view whose layout type no longer matches its cast fails with
      // ClassCastException rather than the missing-view error.
      Button btnFirst = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.flTimer;
      FrameLayout flTimer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTimer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbCountDown;
      ProgressBar pbCountDown = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a root of another type fails with
      // ClassCastException.
      return new ActivityLockBannerBinding((ConstraintLayout) rootView, btnFirst, clRoot, cvImage,
          flTimer, ivBack, pbCountDown, tvCountDown, tvDescription);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/entry; for example, a missing clRoot is reported with a name ending in
    // :id/clRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
