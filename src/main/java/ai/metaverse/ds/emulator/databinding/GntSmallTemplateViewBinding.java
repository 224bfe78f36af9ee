/*
 * Binds the gnt_small_template_view layout, collecting nine children: TextViews
 * ad_notification_view, body, primary and secondary, ConstraintLayout background, LinearLayout
 * headline, AppCompatButton cta, ImageView icon and NativeAdView native_ad_view. inflate requires
 * a parent, attaches the layout straight into it and then binds the parent itself, so getRoot
 * returns the caller's ViewGroup. bind can also be called on any view tree that holds all nine
 * IDs, and it constructs the binding only after every lookup succeeds.
 */
package ai.metaverse.ds.emulator.databinding;

import ai.metaverse.ds.emulator.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code layout/gnt_small_template_view.xml}
 *
 * Bindings can be created from an inflated view via {@link GntSmallTemplateViewBinding#bind(View)}
 * or via {@link GntSmallTemplateViewBinding#inflate(LayoutInflater, ViewGroup)}.
 */
public final class GntSmallTemplateViewBinding implements ViewBinding {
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
    public final AppCompatButton cta;

    @NonNull
    public final LinearLayout headline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final TextView secondary;

    private GntSmallTemplateViewBinding(@NonNull final View rootView,
            @NonNull final TextView adNotificationView,
            @NonNull final ConstraintLayout background, @NonNull final TextView body,
            @NonNull final AppCompatButton cta, @NonNull final LinearLayout headline,
            @NonNull final ImageView icon, @NonNull final NativeAdView nativeAdView,
            @NonNull final TextView primary, @NonNull final TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.headline = headline;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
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
    public static GntSmallTemplateViewBinding bind(@NonNull final View rootView) {
        int id;
        // id tracks the current lookup, so the exception names the first absent view. E.g. if the
        // six views up to icon are present but native_ad_view is missing, the chain stops at the
        // seventh check, and primary and secondary are never looked up.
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
                        AppCompatButton cta = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.cta);
                        if (cta != null) {
                            id = R.id.headline;
                            LinearLayout headline = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.headline);
                            if (headline != null) {
                                id = R.id.icon;
                                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                                if (icon != null) {
                                    id = R.id.native_ad_view;
                                    // The cast throws ClassCastException, not a missing-ID error,
                                    // if the view with this ID is some other class.
                                    NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, R.id.native_ad_view);
                                    if (nativeAdView != null) {
                                        id = R.id.primary;
                                        TextView primary = (TextView) ViewBindings.findChildViewById(rootView, R.id.primary);
                                        if (primary != null) {
                                            id = R.id.secondary;
                                            TextView secondary = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondary);
                                            if (secondary != null) {
                                                // With no cast on the root, any View is accepted,
                                                // but ViewBindings.findChildViewById returns null
                                                // for a root that is not a ViewGroup, so such a root
                                                // fails on the first ID.
                                                return new GntSmallTemplateViewBinding(rootView, adNotificationView, background, body, cta, headline, icon, nativeAdView, primary, secondary);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GntSmallTemplateViewBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check turns a null parent into a
        // NullPointerException with the message "parent" before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the new views to parent because parent is non-null.
        inflater.inflate(R.layout.gnt_small_template_view, parent);
        // parent becomes the binding's root; the inflated layout's own top view is not stored.
        return bind(parent);
    }

}
