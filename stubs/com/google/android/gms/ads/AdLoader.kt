// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): builds a native ad loader
// whose loadAd() reports "no fill" to the AdListener on the main looper.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) {
        MobileAds.postNoFill { error -> adListener?.onAdFailedToLoad(error) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var options: NativeAdOptions? = null

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions): Builder = apply { this.options = options }
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { onNativeAdLoaded = listener }
        /**
         * The native-ad listener and options are kept but never passed on, so onNativeAdLoaded is
         * never called, unlike a filled SDK request.
         */
        fun build() = AdLoader(adListener)
    }
}
