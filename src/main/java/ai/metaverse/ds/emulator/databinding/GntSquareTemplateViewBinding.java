/*
 * Binds the gnt_square_template_view layout, collecting eleven children: TextViews
 * ad_notification_view, body, primary and secondary, ConstraintLayouts background and middle,
 * MaterialButton cta, ImageView icon, MediaView media_view, NativeAdView native_ad_view and
 * RatingBar rating_bar. Compared with GntSmallTemplateViewBinding, cta is a MaterialButton, there
 * is no headline, and media_view, middle and rating_bar are added. inflate attaches the layout
 * into a required parent and binds that parent, so the root is the caller's ViewGroup, and the
 * binding is built only after all eleven lookups succeed.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code layout/gnt_square_template_view.xml}
 *
 * Bindings can be created from an inflated view via {@link GntSquareTemplateViewBinding#bind(View)}
 * or via {@link GntSquareTemplateViewBinding#inflate(LayoutInflater, ViewGroup)}.
 */
public final class GntSquareTemplateViewBinding implements ViewBinding {
    /**
     * Typed View because bind never casts the root; it is whichever view bind searched.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final TextView body;

    @NonNull
    public final MaterialButton cta;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final ConstraintLayout middle;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView secondary;

    /**
     * The argument order in bind must match this parameter list; four TextViews and two
     * ConstraintLayouts share types, so a swapped argument would still compile but would fill the
     * wrong field.
     */
    private GntSquareTemplateViewBinding(@NonNull final View rootView,
            @NonNull final TextView adNotificationView,
            @NonNull final ConstraintLayout background, @NonNull final TextView body,
            @NonNull final MaterialButton cta, @NonNull final ImageView icon,
            @NonNull final MediaView mediaView, @NonNull final ConstraintLayout middle,
            @NonNull final NativeAdView nativeAdView, @NonNull final TextView primary,
            @NonNull final RatingBar ratingBar, @NonNull final TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.icon = icon;
        this.mediaView = mediaView;
        this.middle = middle;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.ratingBar = ratingBar;
        this.secondary = secondary;
    }

    /**
     * Get the root View of this binding.
     *
     * @return the View {@link View} root view of this binding class.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GntSquareTemplateViewBinding bind(@NonNull final View rootView) {
        int id;
        // id tracks the current lookup, so the exception names the first absent view. E.g. if
        // rating_bar is missing, the first nine checks pass, id is R.id.rating_bar at the break,
        // and secondary is never looked up.
        missingId:
        {
            id = R.id.ad_notification_view;
            TextView adNotificationView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_notification_view);
            if (adNotificationView != null) {
                id = R.id.background;
                ConstraintLayout background = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.background);
                if (background != null) {
                    id = R.id.body;
                    TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
                    if (body != null) {
                        id = R.id.cta;
                        MaterialButton cta = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.cta);
                        if (cta != null) {
                            id = R.id.icon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                            if (icon != null) {
                                id = R.id.media_view;
                                // The cast throws ClassCastException, not a missing-ID error, if
                                // the view with ID media_view is some other class.
                                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, R.id.media_view);
                                if (mediaView != null) {
                                    id = R.id.middle;
                                    ConstraintLayout middle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.middle);
                                    if (middle != null) {
                                        id = R.id.native_ad_view;
                                        NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, R.id.native_ad_view);
                                        if (nativeAdView != null) {
                                            id = R.id.primary;
                                            TextView primary = (TextView) ViewBindings.findChildViewById(rootView, R.id.primary);
                                            if (primary != null) {
                                                id = R.id.rating_bar;
                                                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.rating_bar);
                                                if (ratingBar != null) {
                                                    id = R.id.secondary;
                                                    TextView secondary = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondary);
                                                    if (secondary != null) {
                                                        // With no cast on the root, any View is accepted,
                                                        // but ViewBindings.findChildViewById returns null
                                                        // for a root that is not a ViewGroup, so such a root
                                                        // fails on the first ID.
                                                        return new GntSquareTemplateViewBinding(rootView, adNotificationView, background, body, cta, icon, mediaView, middle, nativeAdView, primary, ratingBar, secondary);
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GntSquareTemplateViewBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check turns a null parent into a
        // NullPointerException with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the new views to parent because parent is non-null, so
        // the lookups in bind run over parent.
        inflater.inflate(R.layout.gnt_square_template_view, parent);
        // parent becomes the binding's root; the inflated layout's own top view is not stored.
        return bind(parent);
    }

}
