/*
 * Inflates the activity_ds_atlaunch_christmas_v2 layout, or wraps a tree inflated elsewhere, and
 * exposes its nine required child views as final fields next to a ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only when every lookup succeeds, so no field is ever null. The first child
 * it cannot find stops the lookups and raises a NullPointerException naming that id's resource
 * name.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xw.repo.widget.BounceScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDsAtlaunchChristmasV2Binding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final LinearLayout llPrivacyTerm;

  @NonNull
  public final RecyclerView rvStore;

  @NonNull
  public final BounceScrollView scroller;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTermDescription;

  /**
   * Held privately and handed out through getRoot; bind fills it by casting the view it was given,
   * not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDsAtlaunchChristmasV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull LinearLayout llPrivacyTerm, @NonNull RecyclerView rvStore,
      @NonNull BounceScrollView scroller, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvRestore, @NonNull AppCompatTextView tvTerm,
      @NonNull AppCompatTextView tvTermDescription) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.llPrivacyTerm = llPrivacyTerm;
    this.rvStore = rvStore;
    this.scroller = scroller;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTerm = tvTerm;
    this.tvTermDescription = tvTermDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached to a container nor given layout params
    // built for one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the tree can be bound first; a non-null parent still lets the
    // inflater build layout params that match that parent's type.
    View root = inflater.inflate(R.layout.activity_ds_atlaunch_christmas_v2, parent, false);
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
    // since a null one fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsAtlaunchChristmasV2Binding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Each step writes its id before searching, and any null result breaks out of this block, so
    // the code after it reports the first missing view in lookup order. For example, if ivBack is
    // found but ivBackground is not, the message names ivBackground and the later views are never
    // searched.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById searches below rootView for the id and returns null rather than throwing
      // when nothing matches.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      LinearLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, R.id.llPrivacyTerm);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, R.id.rvStore);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.scroller;
      BounceScrollView scroller = ViewBindings.findChildViewById(rootView, R.id.scroller);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, R.id.tvPrivacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, R.id.tvRestore);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = ViewBindings.findChildViewById(rootView, R.id.tvTerm);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTermDescription;
      AppCompatTextView tvTermDescription = ViewBindings.findChildViewById(rootView, R.id.tvTermDescription);
      if (tvTermDescription == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDsAtlaunchChristmasV2Binding((ConstraintLayout) rootView, ivBack,
          ivBackground, llPrivacyTerm, rvStore, scroller, tvPrivacy, tvRestore, tvTerm,
          tvTermDescription);
    }
    // Only reachable through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
