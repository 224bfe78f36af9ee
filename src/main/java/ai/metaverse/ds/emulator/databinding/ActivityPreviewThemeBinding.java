/*
 * Binds the theme preview screen's views from its layout into final fields so callers reach them
 * without lookups. Both inflate overloads inflate the layout and end in bind, which looks up each
 * child by id in a fixed order, stops at the first absent required view and reports it by resource
 * name; only the guideline may be absent. previewContainer is the root itself rather than a child,
 * so it and getRoot return the same object.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreviewThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Null when the layout has no view with this id; bind accepts that instead of failing.
   */
  @Nullable
  public final Guideline gl59;

  @NonNull
  public final View horizontaldividier;

  @NonNull
  public final FrameLayout leftgamepad;

  @NonNull
  public final View leftverticaldivider;

  @NonNull
  public final LinearLayoutCompat llConfirm;

  /**
   * Holds the same ConstraintLayout as rootView; bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final FrameLayout rightgamepad;

  @NonNull
  public final View rightverticaldivider;

  @NonNull
  public final View vPreview;

  @NonNull
  public final View viewThemeBackground;

  private ActivityPreviewThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnApply, @NonNull MaterialButton btnCancel,
      @Nullable Guideline gl59, @NonNull View horizontaldividier, @NonNull FrameLayout leftgamepad,
      @NonNull View leftverticaldivider, @NonNull LinearLayoutCompat llConfirm,
      @NonNull ConstraintLayout previewContainer, @NonNull FrameLayout rightgamepad,
      @NonNull View rightverticaldivider, @NonNull View vPreview,
      @NonNull View viewThemeBackground) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.gl59 = gl59;
    this.horizontaldividier = horizontaldividier;
    this.leftgamepad = leftgamepad;
    this.leftverticaldivider = leftverticaldivider;
    this.llConfirm = llConfirm;
    this.previewContainer = previewContainer;
    this.rightgamepad = rightgamepad;
    this.rightverticaldivider = rightverticaldivider;
    this.vPreview = vPreview;
    this.viewThemeBackground = viewThemeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added manually,
    // which requires a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewThemeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the code below can name the
    // view that was missing.
    int id;
    // Each required lookup breaks out of this labeled block on null, skipping the constructor
    // call; for example, if btnApply exists but btnCancel does not, id is R.id.btnCancel when
    // control reaches the throw.
    missingId: {
      id = R.id.btnApply;
      // findChildViewById returns null for a missing id; a view with this id but a different class
      // fails the cast with ClassCastException rather than breaking out.
      MaterialButton btnApply = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The guideline is optional: it is not null-checked, so bind succeeds without it.
      Guideline gl59 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gl59);

      id = R.id.horizontaldividier;
      View horizontaldividier = ViewBindings.findChildViewById(rootView, id);
      if (horizontaldividier == null) {
        break missingId;
      }

      id = R.id.leftgamepad;
      FrameLayout leftgamepad = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftgamepad == null) {
        break missingId;
      }

      id = R.id.leftverticaldivider;
      View leftverticaldivider = ViewBindings.findChildViewById(rootView, id);
      if (leftverticaldivider == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayoutCompat llConfirm =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      // The container is taken from the root rather than looked up, so this step cannot break out.
      ConstraintLayout previewContainer = (ConstraintLayout) rootView;

      id = R.id.rightgamepad;
      FrameLayout rightgamepad = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightgamepad == null) {
        break missingId;
      }

      id = R.id.rightverticaldivider;
      View rightverticaldivider = ViewBindings.findChildViewById(rootView, id);
      if (rightverticaldivider == null) {
        break missingId;
      }

      id = R.id.vPreview;
      View vPreview = ViewBindings.findChildViewById(rootView, id);
      if (vPreview == null) {
        break missingId;
      }

      id = R.id.viewThemeBackground;
      View viewThemeBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewThemeBackground == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityPreviewThemeBinding((ConstraintLayout) rootView, btnApply, btnCancel, gl59,
          horizontaldividier, leftgamepad, leftverticaldivider, llConfirm, previewContainer,
          rightgamepad, rightverticaldivider, vPreview, viewThemeBackground);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
