// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads): no ad network is
// reachable here, so no ad is ever fetched. Every load reports "no fill" to the caller's own failure
// callback, posted on the main looper as the real SDK does. Only the members the app calls exist.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

object MobileAds {
    private var initialized = false
    private var requestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context) {
        // This only sets a flag that nothing here reads, whereas the SDK's initialize starts the
        // SDK and its mediation adapters.
        initialized = true
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    /** Delivers the "no fill" answer of a load on the main looper, after the caller has returned. */
    internal fun postNoFill(onFailed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            onFailed(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN_MOBILE_ADS, null, null))
        }
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>?): Builder = apply { testDeviceIds = ids.orEmpty() }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor(val networkExtras: Map<Class<out MediationExtrasReceiver>, Bundle>) {
    class Builder {
        private val extras = LinkedHashMap<Class<out MediationExtrasReceiver>, Bundle>()
        fun addNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>, networkExtras: Bundle): Builder =
            apply { extras[adapterClass] = networkExtras }

        fun build() = AdRequest(LinkedHashMap(extras))
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}

/** Width and height in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        /** Anchored adaptive banners are 50 dp high on phones, 90 dp on tablet widths. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, if (width >= 728) 90 else 50)
    }

    override fun toString() = "${width}x$height"
}

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError?) {
    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain, Cause: $cause }"

    companion object {
        const val UNDEFINED_DOMAIN_MOBILE_ADS = "com.google.android.gms.ads"
    }
}

/** Carries no response: no ad server answered. */
class ResponseInfo {
    override fun toString() = "{ Response ID: null, Mediation Adapter Class Name: null }"
}

class LoadAdError(code: Int, message: String, domain: String, cause: AdError?, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain, cause)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/** The banner view. Loading reports "no fill" to its listener and the view stays empty. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var adSize: AdSize? = null
    private var adUnitId: String? = null
    private var adListener: AdListener? = null
    private var onPaidEventListener: OnPaidEventListener? = null

    /**
     * A second size simply replaces the first here; the SDK's AdView throws IllegalStateException
     * if the ad size is set twice.
     */
    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun getAdSize(): AdSize? = adSize

    /**
     * Likewise, a second unit id replaces the first here, where the SDK throws
     * IllegalStateException.
     */
    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun getAdUnitId(): String? = adUnitId

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun getAdListener(): AdListener? = adListener

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    /**
     * Nothing checks that the size and unit id were set; the SDK's loadAd throws
     * IllegalStateException when either is missing.
     */
    fun loadAd(request: AdRequest) {
        MobileAds.postNoFill { error -> adListener?.onAdFailedToLoad(error) }
    }

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }
}

/** The SDK's own full-screen activity. */
class AdActivity : Activity()
