/*
 * Binds the activity_game layout: a ConstraintLayout root holding game and gamepad frame layouts,
 * divider views, a progress bar with its message, a theme background view and two included
 * sub-layouts. bind looks up each id in turn. For the two includes it passes the found view to
 * LayoutFreeTimeToPlayBinding.bind and LayoutGameLongPressBinding.bind, and stores those nested
 * bindings rather than the raw views. maincontainer is the root itself, not a looked-up child. The
 * first id not found ends the lookups with a NullPointerException naming it.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  public final View editcontrolsdarkening;

  @NonNull
  public final FrameLayout gamecontainer;

  @NonNull
  public final View horizontaldividier;

  @NonNull
  public final FrameLayout leftgamepad;

  @NonNull
  public final View leftverticaldivider;

  /**
   * A nested binding built in bind from the view under R.id.lock_count_down, not that view itself.
   */
  @NonNull
  public final LayoutFreeTimeToPlayBinding lockCountDown;

  /**
   * Same object as the root returned by getRoot, taken by cast in bind rather than searched for.
   */
  @NonNull
  public final ConstraintLayout maincontainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView progressMessage;

  @NonNull
  public final FrameLayout rightgamepad;

  @NonNull
  public final View rightverticaldivider;

  /**
   * A nested binding built from the view under R.id.settings_loading, in the same way as
   * lockCountDown.
   */
  @NonNull
  public final LayoutGameLongPressBinding settingsLoading;

  @NonNull
  public final View viewThemeBackground;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editcontrolsdarkening, @NonNull FrameLayout gamecontainer,
      @NonNull View horizontaldividier, @NonNull FrameLayout leftgamepad,
      @NonNull View leftverticaldivider, @NonNull LayoutFreeTimeToPlayBinding lockCountDown,
      @NonNull ConstraintLayout maincontainer, @NonNull ProgressBar progress,
      @NonNull MaterialTextView progressMessage, @NonNull FrameLayout rightgamepad,
      @NonNull View rightverticaldivider, @NonNull LayoutGameLongPressBinding settingsLoading,
      @NonNull View viewThemeBackground) {
    this.rootView = rootView;
    this.editcontrolsdarkening = editcontrolsdarkening;
    this.gamecontainer = gamecontainer;
    this.horizontaldividier = horizontaldividier;
    this.leftgamepad = leftgamepad;
    this.leftverticaldivider = leftverticaldivider;
    this.lockCountDown = lockCountDown;
    this.maincontainer = maincontainer;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.rightgamepad = rightgamepad;
    this.rightverticaldivider = rightverticaldivider;
    this.settingsLoading = settingsLoading;
    this.viewThemeBackground = viewThemeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the tree is bound first; a non-null parent only supplies matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup records its id first, and a null result breaks to the throw after this block. So
    // with twelve searches in order, a missing gamecontainer is reported even if later views such
    // as progress are missing too.
    missingId: {
      id = R.id.editcontrolsdarkening;
      View editcontrolsdarkening = ViewBindings.findChildViewById(rootView, R.id.editcontrolsdarkening);
      if (editcontrolsdarkening == null) {
        break missingId;
      }

      id = R.id.gamecontainer;
      FrameLayout gamecontainer = ViewBindings.findChildViewById(rootView, R.id.gamecontainer);
      if (gamecontainer == null) {
        break missingId;
      }

      id = R.id.horizontaldividier;
      View horizontaldividier = ViewBindings.findChildViewById(rootView, R.id.horizontaldividier);
      if (horizontaldividier == null) {
        break missingId;
      }

      id = R.id.leftgamepad;
      FrameLayout leftgamepad = ViewBindings.findChildViewById(rootView, R.id.leftgamepad);
      if (leftgamepad == null) {
        break missingId;
      }

      id = R.id.leftverticaldivider;
      View leftverticaldivider = ViewBindings.findChildViewById(rootView, R.id.leftverticaldivider);
      if (leftverticaldivider == null) {
        break missingId;
      }

      id = R.id.lock_count_down;
      View lockCountDown = ViewBindings.findChildViewById(rootView, R.id.lock_count_down);
      if (lockCountDown == null) {
        break missingId;
      }
      // The found include root is passed to the included layout's binding. Any exception raised
      // inside that bind propagates from there and does not go through the break and throw at the
      // end of this method.
      LayoutFreeTimeToPlayBinding binding_lockCountDown = LayoutFreeTimeToPlayBinding.bind(lockCountDown);

      // The root is used directly as maincontainer with no id tracked; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the progress views are searched.
      ConstraintLayout maincontainer = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      MaterialTextView progressMessage = ViewBindings.findChildViewById(rootView, R.id.progress_message);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.rightgamepad;
      FrameLayout rightgamepad = ViewBindings.findChildViewById(rootView, R.id.rightgamepad);
      if (rightgamepad == null) {
        break missingId;
      }

      id = R.id.rightverticaldivider;
      View rightverticaldivider = ViewBindings.findChildViewById(rootView, R.id.rightverticaldivider);
      if (rightverticaldivider == null) {
        break missingId;
      }

      id = R.id.settings_loading;
      View settingsLoading = ViewBindings.findChildViewById(rootView, R.id.settings_loading);
      if (settingsLoading == null) {
        break missingId;
      }
      // Same pattern as lockCountDown: the stored field is the nested LayoutGameLongPressBinding,
      // not the raw view.
      LayoutGameLongPressBinding binding_settingsLoading = LayoutGameLongPressBinding.bind(settingsLoading);

      id = R.id.viewThemeBackground;
      View viewThemeBackground = ViewBindings.findChildViewById(rootView, R.id.viewThemeBackground);
      if (viewThemeBackground == null) {
        break missingId;
      }

      // Reached only when all twelve lookups and both nested binds completed; the two nested
      // bindings go in place of the include views.
      return new ActivityGameBinding((ConstraintLayout) rootView, editcontrolsdarkening, gamecontainer, horizontaldividier,
          leftgamepad, leftverticaldivider, binding_lockCountDown, maincontainer, progress,
          progressMessage, rightgamepad, rightverticaldivider, binding_settingsLoading,
          viewThemeBackground);
    }
    // Reachable only through a break, so id is the first one whose lookup returned null, rendered
    // as its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
