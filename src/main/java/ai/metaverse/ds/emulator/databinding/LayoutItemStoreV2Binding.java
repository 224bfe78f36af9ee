/*
 * Holds the root LinearLayout of the second store-item layout and twelve named children:
 * containers, two image views and paired text views such as tvFormat and tvFormatS. Both inflate
 * overloads end in bind, and a root inflated elsewhere can be passed to bind directly. bind looks
 * up all twelve children in a fixed order. It constructs the holder only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing ID.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and is reached only after all lookups in bind succeed, so every
 * public field is non-null.
 */
public final class LayoutItemStoreV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clRoot is an ordinary child found by ID; the layout's root is the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayoutCompat frameBottom;

  @NonNull
  public final ConstraintLayout frameTop;

  @NonNull
  public final AppCompatImageView ivBestOffer;

  @NonNull
  public final AppCompatImageView ivPurchased;

  @NonNull
  public final LinearLayoutCompat llText;

  @NonNull
  public final LinearLayoutCompat llTextS;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvFormat;

  @NonNull
  public final AppCompatTextView tvFormatS;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceS;

  /**
   * Adding a view means adding a field, a parameter here and a matching lookup step in bind, kept
   * in the same order.
   */
  private LayoutItemStoreV2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayoutCompat frameBottom,
      @NonNull ConstraintLayout frameTop, @NonNull AppCompatImageView ivBestOffer,
      @NonNull AppCompatImageView ivPurchased, @NonNull LinearLayoutCompat llText,
      @NonNull LinearLayoutCompat llTextS, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvFormat, @NonNull AppCompatTextView tvFormatS,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceS) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.frameBottom = frameBottom;
    this.frameTop = frameTop;
    this.ivBestOffer = ivBestOffer;
    this.ivPurchased = ivPurchased;
    this.llText = llText;
    this.llTextS = llTextS;
    this.tvDescription = tvDescription;
    this.tvFormat = tvFormat;
    this.tvFormatS = tvFormatS;
    this.tvPrice = tvPrice;
    this.tvPriceS = tvPriceS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStoreV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent-derived layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStoreV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView does it separately, so a null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_item_store_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStoreV2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit: id is overwritten just before each lookup, so
    // after a break it names the absent view. With both ivBestOffer and tvPriceS missing,
    // ivBestOffer is reported because it is checked first.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      // A view found under this ID but of another class makes the cast throw ClassCastException
      // instead of taking the missing-ID path; the same holds for every lookup.
      LinearLayoutCompat frameBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.frameTop;
      ConstraintLayout frameTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.ivBestOffer;
      AppCompatImageView ivBestOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBestOffer == null) {
        break missingId;
      }

      id = R.id.ivPurchased;
      AppCompatImageView ivPurchased = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPurchased == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayoutCompat llText = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.llTextS;
      LinearLayoutCompat llTextS = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTextS == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      AppCompatTextView tvFormat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvFormatS;
      AppCompatTextView tvFormatS = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormatS == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceS;
      AppCompatTextView tvPriceS = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceS == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root must be a LinearLayout or
      // this cast throws.
      return new LayoutItemStoreV2Binding((LinearLayout) rootView, clRoot, frameBottom, frameTop,
          ivBestOffer, ivPurchased, llText, llTextS, tvDescription, tvFormat, tvFormatS, tvPrice,
          tvPriceS);
    }
    // getResourceName turns the int ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
