/*
 * Holds typed references to every required view of the activity_main layout, whose root is a
 * RelativeLayout. Inflation goes through the inflate overloads into bind. bind walks the children
 * in a fixed order, assigning each resource id to id before looking it up. It leaves the labelled
 * block on the first absent view so the error can name that view. Binding fails as a whole if any
 * one child is missing, and besides the private rootView the root is also exposed as the public
 * field root.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;
import ai.metaverse.ds.emulator.utils.BottomNavigationCustom;
import ai.metaverse.ds.emulator.utils.DrawView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Seventeen lookups plus the root itself fill the eighteen public fields; rootView and root hold
 * the same RelativeLayout object.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablMain;

  @NonNull
  public final AdView adView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final DrawView dvAdd;

  @NonNull
  public final CardView fView;

  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final RelativeLayout llSubMenu;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationCustom navView;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Same object as rootView, set from the root by a cast rather than found by id, which makes it
   * reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView vAddGames;

  @NonNull
  public final AppCompatImageView vScan;

  @NonNull
  public final AppCompatImageView viewClickGuide;

  /**
   * Typed as plain View, so any widget may carry this id in the layout.
   */
  @NonNull
  public final View viewGuide;

  @NonNull
  public final LottieAnimationView viewPremium;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablMain,
      @NonNull AdView adView, @NonNull BlurView blurView, @NonNull DrawView dvAdd,
      @NonNull CardView fView, @NonNull FrameLayout flBannerAds, @NonNull AppCompatImageView ivPlus,
      @NonNull RelativeLayout llSubMenu, @NonNull FragmentContainerView navHostFragment,
      @NonNull BottomNavigationCustom navView, @NonNull LinearProgressIndicator progress,
      @NonNull RelativeLayout root, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView vAddGames, @NonNull AppCompatImageView vScan,
      @NonNull AppCompatImageView viewClickGuide, @NonNull View viewGuide,
      @NonNull LottieAnimationView viewPremium) {
    this.rootView = rootView;
    this.ablMain = ablMain;
    this.adView = adView;
    this.blurView = blurView;
    this.dvAdd = dvAdd;
    this.fView = fView;
    this.flBannerAds = flBannerAds;
    this.ivPlus = ivPlus;
    this.llSubMenu = llSubMenu;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.progress = progress;
    this.root = root;
    this.toolbar = toolbar;
    this.vAddGames = vAddGames;
    this.vScan = vScan;
    this.viewClickGuide = viewClickGuide;
    this.viewGuide = viewGuide;
    this.viewPremium = viewPremium;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the layout was inflated into, the same object that is also held
    // in root.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root takes no layout parameters from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and adding to it is done separately. A true
    // attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always names the view currently being looked up, so after a break it still identifies
    // which one was missing.
    int id;
    missingId: {
      id = R.id.ablMain;
      AppBarLayout ablMain = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablMain == null) {
        break missingId;
      }

      id = R.id.adView;
      // Custom and library view types are cast directly, so if the layout swaps a view for another
      // class, the cast throws ClassCastException instead of reaching the missing-view error.
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.dvAdd;
      DrawView dvAdd = (DrawView) ViewBindings.findChildViewById(rootView, id);
      if (dvAdd == null) {
        break missingId;
      }

      id = R.id.fView;
      CardView fView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (fView == null) {
        break missingId;
      }

      id = R.id.flBannerAds;
      FrameLayout flBannerAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBannerAds == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.llSubMenu;
      RelativeLayout llSubMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubMenu == null) {
        break missingId;
      }

      // The layout ids here are nav_host_fragment and nav_view, unlike the camel-case fields.
      // Renaming them in the layout changes these R.id names.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationCustom navView = (BottomNavigationCustom) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is not searched for because it is the bound view itself, so it needs no id check
      // and can never trigger the missing-id path. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vAddGames;
      AppCompatImageView vAddGames = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vAddGames == null) {
        break missingId;
      }

      id = R.id.vScan;
      AppCompatImageView vScan = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vScan == null) {
        break missingId;
      }

      id = R.id.viewClickGuide;
      AppCompatImageView viewClickGuide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewClickGuide == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      // No cast here, so whatever view type has this id is accepted.
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.viewPremium;
      LottieAnimationView viewPremium = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (viewPremium == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so the constructor never receives null.
      return new ActivityMainBinding((RelativeLayout) rootView, ablMain, adView, blurView, dvAdd,
          fView, flBannerAds, ivPlus, llSubMenu, navHostFragment, navView, progress, root, toolbar,
          vAddGames, vScan, viewClickGuide, viewGuide, viewPremium);
    }
    // Converts the last assigned id to its resource name; for example, a missing toolbar gives a
    // message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
