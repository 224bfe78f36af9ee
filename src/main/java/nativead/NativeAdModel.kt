/*
 * Keeps the ads manager and billing manager a row needs, set through either the chaining setters
 * or the plain ones, and loads one ad per bind into the given view. Visibility is the only state
 * it drives: the row is hidden at the start of each bind and shown only by a successful load.
 */
package nativead

import ads.AdsManager
import ads.BillingClientManager
import ai.metaverse.ds.emulator.utils.custom_native_ad.TemplateView
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.ads.nativead.NativeAd

/**
 * An Epoxy row that shows one native ad. The row stays hidden until an ad has loaded, so a row with
 * no ad (none filled, no ads manager, or a premium user) shows nothing.
 */
abstract class NativeAdModel<H : EpoxyHolder> : EpoxyModelWithHolder<H>() {
    private var adsManager: AdsManager? = null
    private var billingClientManager: BillingClientManager? = null

    fun adsManager(adsManager: AdsManager?) = apply { this.adsManager = adsManager }

    fun setAdsManager(adsManager: AdsManager?) {
        this.adsManager = adsManager
    }

    fun billingClientManager(billingClientManager: BillingClientManager?) =
        apply { this.billingClientManager = billingClientManager }

    fun setBillingClientManager(billingClientManager: BillingClientManager?) {
        this.billingClientManager = billingClientManager
    }

    /** Loads an ad into templateView; row (the whole item) is shown only once one has loaded. */
    fun bindNativeAd(templateView: TemplateView, row: View = templateView) {
        // Hiding first clears what the row showed before this bind, so an earlier ad does not stay
        // visible while the new one loads.
        row.isVisible = false
        val manager = adsManager ?: return
        // The == true check treats a missing billing manager as not purchased, so the ad still
        // loads.
        if (billingClientManager?.isPurchased() == true) return
        manager.loadNativeAd(
            PAGE_NAME,
            nativeAdLoadedCallback = object : AdsManager.NativeAdCallback {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    templateView.setNativeAd(nativeAd)
                    row.isVisible = true
                }

                override fun onError(exception: Exception) {
                    // A failed load keeps the row hidden.
                    row.isVisible = false
                }
            },
        )
    }

    companion object {
        private const val PAGE_NAME = "native_list"
    }
}
