/*
 * Loads and shows interstitial, rewarded, app-open, banner and native ads through the Google
 * Mobile Ads SDK, behind a consent check and an on/off switch that a purchase turns off. init or
 * loadAds reset one shared AdState held in LiveData and, on the main thread, start the enabled
 * full-screen loads. Each format moves its state through LOADING, LOAD_SUCCESS, LOAD_FAIL_RETRY
 * and LOAD_FAIL, and observers are notified by setting the same object again. Failed full-screen
 * loads retry after an exponential delay driven by a per-format AtomicInteger counter. UMP consent
 * requests and privacy forms run separately and gate loading through canRequestAds.
 * showInterstitialAd decides from per-event counts, a frequency rule and the cached ad whether to
 * show, and passes its callbacks to the SDK through adsCallback.
 */
package ads

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import analytics.events.AdBannerImpression
import analytics.events.AdInterstitialImpression
import analytics.events.AdNativeImpression
import analytics.events.AdState
import analytics.events.AdType
import analytics.events.LoadState
import analytics.events.VulcanAdsFailEvent
import app.billing.DeviceIdentifiers
import app.common.castTo
import app.common.checkNetworkAndReload
import app.common.formatDate
import app.common.isDueForReminder
import app.common.logCustomKey
import app.common.logException
import app.common.logInfo
import app.common.runOnMainThread
import co.solvaza.library.managers.BannerAdCallback
import co.solvaza.library.security.NotificationReceiver
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.LinkedHashMap
import java.util.Random
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Constructor arguments: adsInterstitialAdThreshold maps an event name to how many show calls make
 * one interstitial, and bannerIdHashMap maps a banner key to a unit id. frequencyCapRule is handed
 * to isDueForReminder, and maxRetries ends a full-screen reload cycle. retryLimit and
 * retryBaseDelayMs shape the retry checks and the back-off. loadOnShow keeps retrying after a
 * failed cycle, and debugMode posts a notification at each load step. The Koin inject below needs
 * Koin started before adsEnabled is first read.
 */
open class AdsManager(
    context: Context,
    private var adsInterstitialAdThreshold: Map<String, Int> = LinkedHashMap(),
    adsEnabled: Boolean,
    var useTestIds: Boolean,
    val interstitialUnitId: String,
    val bannerUnitId: String?,
    rewardUnitId: String? = null,
    openAppUnitId: String? = null,
    private var autoLoad: Boolean = true,
    val nativeUnitId: String? = null,
    private var secondaryUnitId: String? = null,
    private var bannerIdHashMap: HashMap<String, String> = hashMapOf(),
    private var frequencyCapRule: Pair<Long, List<String>>? = null,
    private var maxRetries: Int = 6,
    private var retryLimit: Int = 2,
    private var retryBaseDelayMs: Int = 1000,
    private var loadOnShow: Boolean = true,
    private var debugMode: Boolean = false,
) : AdsController, KoinComponent {
    /**
     * Replaced by updateContext; ad loads, views, notifications and network checks all use
     * whichever context is current at call time.
     */
    var context: Context = context
        private set

    /**
     * Resolved lazily by Koin on first access, and queried on every read of adsEnabled.
     */
    private val billingClientManager: BillingClientManager by inject()
    /**
     * The raw switch; adsEnabled combines it with the purchase state, so setting it true does not
     * turn ads on for a premium user.
     */
    private var enabled: Boolean = adsEnabled

    /** Off when switched off or when the user has bought premium: a premium user gets no ad request. */
    val adsEnabled: Boolean
        get() = enabled && !billingClientManager.isPurchased()

    fun setAdsEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    /**
     * rewardUnitId and openAppUnitId are overwritten with fixed test unit ids when useTestIds is
     * set at load time, and keep those ids for all later loads.
     */
    var rewardUnitId: String? = rewardUnitId
        private set

    var openAppUnitId: String? = openAppUnitId
        private set

    /**
     * Time in milliseconds of the last interstitial dismissed under the frequency rule, 0 until
     * then; showInterstitialAd passes it to isDueForReminder.
     */
    private var lastInterstitialShownTime: Long = 0L

    interface NativeAdCallback {
        fun onAdLoaded(nativeAd: NativeAd)
        fun onError(exception: Exception)
    }

    /**
     * Returns adSize when it is set. Otherwise it builds an anchored adaptive size for the current
     * orientation from the container width, or from the screen width while the container is not
     * laid out yet (width 0), converted to dp. Example: 1080 px at density 2.75 gives 392.7,
     * truncated by toInt to 392 dp.
     */
    private fun getAdaptiveBannerSize(adContainerView: ViewGroup): AdSize {
        return adSize ?: run {
            val displayMetrics = Resources.getSystem().displayMetrics
            val density = displayMetrics.density
            val adWidthPixels =
                if (adContainerView.width != 0) adContainerView.width.toFloat() else displayMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context,
                adWidth
            )
        }
    }

    interface AdEventListener {
        fun onAdShown() {}
        fun onAdClicked() {}
        fun onAdClosed() {}
    }

    data class NativeExtraTrackingInfo(
        val impressionExtraTrackingInfo: Map<String, String> = emptyMap(),
        val clickExtraTrackingInfo: Map<String, String> = emptyMap(),
    )

    /**
     * Holds a banner that loaded without a container or without a listener, so the view stays
     * referenced after loadBannerAd returns.
     */
    private var bannerAdView: AdView? = null

    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Optional per-format source of mediation extras; each pair is added with
     * addNetworkExtrasBundle for interstitial, rewarded and banner requests, while native and
     * app-open requests are built without it.
     */
    var networkExtrasProvider: ((AdType) -> ArrayList<Pair<Class<out MediationExtrasReceiver>, Bundle>>?)? =
        null

    /**
     * Both paid-event handlers forward the reported ad value to trackAdRevenue, tagged with the
     * format.
     */
    private fun onNativeAdLoadedPaid(adValue: AdValue) {
        trackAdRevenue(adValue, adType = AdType.NATIVE)
    }

    private fun onBannerPaidEvent(adValue: AdValue) {
        trackAdRevenue(adValue, adType = AdType.BANNER)
    }

    /**
     * Records which full-screen formats to load, then starts loading only if ads are on and
     * consent allows requests; otherwise completion gets false at once. completion follows
     * initPrivate, so true means the loads were started, not that an ad is ready.
     */
    fun init(
        interstitial: Boolean = true,
        openApp: Boolean = true,
        reward: Boolean = true,
        completion: ((Boolean) -> Unit)? = null,
    ) {
        interstitialEnabled = interstitial
        openAppEnabled = openApp
        rewardEnabled = reward
        if (adsEnabled && canRequestAds()) {
            logInfo("Interstitial Ads init")
            // The test-device list is read from the second element of
            // TrackingParams.listDeviceTest as a JSON array of strings; an empty string skips the
            // device-id check.
            val listDeviceTest = TrackingParams.listDeviceTest
            val value = listDeviceTest.second
            val rawString = value.castTo<String>()
            if (rawString.isNotEmpty()) {
                val itemType = object : TypeToken<List<String>>() {}.type
                val testDeviceIds: List<String> = Gson().fromJson(rawString, itemType)
                // Switches to test ad units when this device is in the configured test list
                DeviceIdentifiers.getDeviceId(context).subscribe({
                    // The id is compared in lower and in upper case against the list as given. On
                    // a match initPrivate runs again with test ids, so completion can be invoked a
                    // second time. Errors from the lookup are ignored.
                    if (testDeviceIds.contains(it.lowercase()) || testDeviceIds.contains(
                            it.uppercase()
                        )
                    ) {
                        useTestIds = true
                        runOnMainThread { initPrivate(completion) }
                    }
                }, {})
            }
            // Runs straight away without waiting for the device-id result, so the first loads use
            // the unit ids known now.
            initPrivate(completion)
        } else {
            completion?.invoke(false)
        }
    }

    /**
     * Resets the shared AdState first, which clears the initialized flag and every format state.
     * Every full-screen load refuses to start until the coroutine below sets initialized back to
     * true.
     */
    private fun initPrivate(completion: ((Boolean) -> Unit)?) {
        adStateHolder.setValue(AdState())
        // Without network nothing is initialized and completion gets false; checkNetworkAndReload
        // decides what counts as connected.
        if (!checkNetworkAndReload(context)) {
            completion?.invoke(false)
            return
        }
        if (adsEnabled) {
            try {
                // Initialization errors are only logged; the loads below are still started.
                MobileAds.initialize(context)
                if (debugMode) {
                    showDebugNotification(context, "First INIT")
                }
            } catch (e: Exception) {
                logException(RuntimeException(e.message))
            }
            // completion(true) fires once the load calls have been started, not when any ad has
            // actually loaded. Loading finishes later in the SDK callbacks. The loads (and the ad
            // state LiveData) run on the main thread, as the ads SDK requires.
            CoroutineScope(Dispatchers.Main).launch {
                // Set inside the coroutine and before the loads, because each load method returns
                // early while the flag is false.
                adStateHolder.value?.initialized?.set(true)
                if (interstitialEnabled) initInterstitialAds()
                if (rewardEnabled) initAdsRewards()
                if (openAppEnabled) initOpenAppAds()
                completion?.invoke(true)
            }
            return
        }
        // Ads are off: cached full-screen ads are dropped, so the show path finds none.
        interstitialAd = null
        rewardedAd = null
        rewardedInterstitialAd = null
        appOpenAd = null
        completion?.invoke(false)
    }

    /**
     * Resets state and reloads the enabled full-screen formats, with no completion.
     */
    override fun loadAds() {
        initPrivate(null)
    }

    open fun isPrivacyOptionsRequired(): Boolean {
        return UserMessagingPlatform.getConsentInformation(context).privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Read fresh from the UMP consent information on each call; init and the interstitial,
     * app-open and native loads check it.
     */
    override fun canRequestAds(): Boolean {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds()
    }

    /**
     * Consent flow before loading. It calls onConsentReady at once when ads or consent are
     * switched off, or when consent already permits requests. Otherwise it refreshes the consent
     * info, shows the form if needed, and after a refresh error tries again retryCount more times.
     * With retryCount 2 there are at most three refresh requests before onFailure.
     */
    fun requestConsentThenLoad(
        activity: Activity,
        isEnabled: Boolean,
        isConsentEnabled: Boolean,
        isDebug: Boolean,
        testDeviceHashedId: String,
        retryCount: Int,
        onFailure: () -> Unit,
        onConsentReady: () -> Unit,
    ) {
        if (!isEnabled || !isConsentEnabled) {
            onConsentReady(); return
        }
        val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
        if (consentInfo.canRequestAds()) {
            onConsentReady(); return
        }
        // Users are not tagged as under the age of consent. In debug the geography is forced to
        // the EEA for the given hashed test device, so the form can be tested from anywhere.
        val request = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).apply {
            if (isDebug) setConsentDebugSettings(
                ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(testDeviceHashedId).build()
            )
        }.build()
        consentInfo.requestConsentInfoUpdate(activity, request, {
            loadConsentFormIfRequired(consentInfo, onConsentReady, activity, onFailure)
        }, { formError ->
            onConsentRequestError(
                retryCount,
                activity,
                isDebug,
                testDeviceHashedId,
                onFailure,
                onConsentReady,
                formError,
            )
        })
    }

    private fun loadConsentFormIfRequired(
        consentInfo: ConsentInformation,
        onSuccess: () -> Unit,
        activity: Activity,
        onFailure: () -> Unit,
    ) {
        // After the refresh, consent may already permit requests, in which case no form is loaded.
        if (consentInfo.canRequestAds()) {
            onSuccess(); return
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            onConsentFormResult(consentInfo, onSuccess, onFailure, formError)
        }
    }

    private fun onConsentFormResult(
        consentInfo: ConsentInformation,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        formError: FormError?,
    ) {
        // Success when requests are allowed or when the form closed without an error; onFailure
        // only when there was an error and consent still does not allow requests.
        if (consentInfo.canRequestAds() || formError == null) onSuccess() else onFailure()
    }

    private fun onConsentRequestError(
        retryCount: Int,
        activity: Activity,
        debugGeographyEea: Boolean,
        hashTestDeviceId: String,
        onFailure: () -> Unit,
        onSuccess: () -> Unit,
        formError: FormError?,
    ) {
        // The retry re-enters requestConsentThenLoad with both switches true, so the early exits
        // for disabled ads or disabled consent cannot end a retry.
        if (retryCount > 0) {
            requestConsentThenLoad(
                activity,
                true,
                true,
                debugGeographyEea,
                hashTestDeviceId,
                retryCount - 1,
                onFailure,
                onSuccess
            )
        } else onFailure()
    }

    fun showPrivacyOptionsForm(activity: Activity, retryCount: Int, completion: (() -> Unit)?) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            onPrivacyFormDismissed(retryCount, activity, completion, formError)
        }
    }

    private fun onPrivacyFormDismissed(
        retryCount: Int,
        activity: Activity,
        completion: (() -> Unit)?,
        formError: FormError?,
    ) {
        // After an error the form is shown again until retryCount reaches 0. completion runs only
        // after the last dismissal.
        if (formError != null && retryCount > 0) {
            showPrivacyOptionsForm(activity, retryCount - 1, completion)
        } else {
            completion?.invoke()
        }
    }

    /**
     * The cached interstitial; non-null means one is ready to show. It is set on load and cleared
     * once shown, when a show fails, on a failed load, on quota and by initPrivate with ads off.
     */
    var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * Replaced by each showInterstitialAd call that reaches show. The interstitial's full-screen
     * callback reads it when the ad shows and when it is dismissed, so it carries that call's
     * callbacks to the SDK.
     */
    var adsCallback: EventCallback? = null
    /**
     * Reassigned on each initOpenAppAds call that gets past the guards, before AppOpenAd.load
     * receives it.
     */
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    private var appOpenLoadTime: Long = 0L

    /**
     * One mutable AdState shared by all formats. Its fields are changed in place and the same
     * object is passed back to setValue to notify observers, which LiveData requires on the main
     * thread.
     */
    private val adStateHolder = MutableLiveData(AdState())

    val clickTracker: ClickTracker?
        get() = null

    /**
     * Retry counters start at 1 and return to 1 on success and at the end of a failed cycle.
     * taskExecutionRetryPolicy increments them as it schedules a retry, and their value sets the
     * back-off exponent.
     */
    private var interstitialRetryCount = AtomicInteger(1)
    private var openAppRetryCount = AtomicInteger(1)
    private var rewardRetryCount = AtomicInteger(1)
    private var nativeRetryCount = AtomicInteger(1)
    private var bannerRetryCount = AtomicInteger(1)
    /**
     * When non-null, getAdaptiveBannerSize returns this instead of computing a size.
     */
    private var adSize: AdSize? = null
    private var interstitialEnabled = true
    private var openAppEnabled = true
    private var rewardEnabled = true
    /**
     * The top view's width sizes a banner loaded without a container; while the stack is empty
     * such a banner gets no size here.
     */
    private val viewStack = Stack<ViewGroup>()
    /**
     * Per-eventType counter for interstitial thresholds; stored values stay below the threshold
     * because they are kept modulo it.
     */
    private val interstitialShowCounts = LinkedHashMap<String, Int>()

    fun updateContext(context: Context) {
        this.context = context
    }

    fun setContext(context: Context) = updateContext(context)

    /** Starts loading the full-screen ads; without reload, only when no load has started yet. */
    fun loadAds(reload: Boolean) {
        if (reload || adStateHolder.value?.initialized?.get() != true) loadAds()
    }

    /** Consent is asked for again from the settings only where the privacy options require it. */
    fun isConsentRequired(): Boolean = isPrivacyOptionsRequired()

    fun showConsentForm(activity: Activity, delayInMillis: Long, completion: () -> Unit) {
        // Posted to the main looper after the delay with retryCount 0, so a form error is not
        // retried and completion runs after the first dismissal.
        Handler(Looper.getMainLooper()).postDelayed({ showPrivacyOptionsForm(activity, 0, completion) }, delayInMillis)
    }

    /**
     * The ads quota is used up: no more ads are requested this session and the loaded full-screen
     * ads are dropped.
     */
    fun onQuotaReached() {
        // Only the raw switch goes off, and the purchase check in adsEnabled is untouched; loaded
        // banner and native ads are not touched here.
        setAdsEnabled(false)
        interstitialAd = null
        rewardedAd = null
        rewardedInterstitialAd = null
        appOpenAd = null
    }

    /** A banner in container, told through callback whether one loaded; none for a premium user. */
    fun loadBannerAdByPurchase(pageName: String, container: ViewGroup, callback: BannerAdCallback?) {
        // With ads off the callback hears false without any view being touched.
        if (!adsEnabled) return callback?.onAdLoaded(false) ?: Unit
        // adsAll carries failures and any false result from setupBannerAds. A successful load
        // reaches the callback through onMuteChanged(true), which loadBannerAd calls on load when
        // both a container and a listener are given.
        setupBannerAds(pageName, container, adsAll = { loaded -> callback?.onAdLoaded(loaded) }, adsListener = object : AdsListener {
            override fun onMuteChanged(isMuted: Boolean) {
                if (isMuted) callback?.onAdLoaded(true)
            }
        })
    }

    /**
     * Same as showInterstitialAd with no extra impression tracking.
     */
    fun showInterAd(
        activity: Activity,
        eventType: String,
        ignoreThreshold: Boolean,
        eventCallback: EventCallback?,
        completionHandler: ((Boolean) -> Unit)?,
    ): Boolean = showInterstitialAd(activity, eventType, ignoreThreshold, eventCallback, emptyMap(), completionHandler)

    /**
     * Loads one rewarded ad into rewardedAd. The guards, in order: network, ads on, a unit id, an
     * already cached ad (which reports true), the initialized flag, and an active load, which
     * returns without calling completion. This load does not check consent.
     */
    private fun initAdsRewards(completion: ((Boolean) -> Unit)? = null) {
        if (!checkNetworkAndReload(context)) return completion?.invoke(false) ?: Unit
        if (!adsEnabled) return completion?.invoke(false) ?: Unit
        if (rewardUnitId.isNullOrEmpty()) return completion?.invoke(false) ?: Unit
        if (rewardedAd != null) return completion?.invoke(true) ?: Unit
        if (adStateHolder.value?.initialized?.get() != true) return completion?.invoke(false) ?: Unit
        if (useTestIds) {
            rewardUnitId = "ca-app-pub-3940256099942544/5224354917"
        }
        // The LOADING check keeps one request in flight per format. A scheduled retry passes
        // because each failure first sets LOAD_FAIL_RETRY.
        if (adStateHolder.value?.rewardState == LoadState.LOADING) return
        adStateHolder.value?.rewardState = LoadState.LOADING
        adStateHolder.setValue(adStateHolder.value)
        // Once the counter passes retryLimit, completion gets false and the state is set to
        // LOAD_FAIL. With the default retryLimit 2 this happens from the third attempt on, and the
        // request below is still made after it.
        if (rewardRetryCount.get() > retryLimit) {
            completion?.invoke(false)
            adStateHolder.value?.rewardState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
        }
        if (debugMode) showDebugNotification(context, "Init RewardAds retry=${rewardRetryCount.get()}")
        try {
            val adRequestBuilder = AdRequest.Builder()
            networkExtrasProvider?.invoke(AdType.REWARD)?.forEach { adRequestBuilder.addNetworkExtrasBundle(it.first, it.second) }
            RewardedAd.load(
                context,
                rewardUnitId!!,
                adRequestBuilder.build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        super.onAdLoaded(ad)
                        // A success resets the counter, so the next failure starts back-off from
                        // the first delay again.
                        rewardRetryCount.set(1)
                        logInfo("On Rewarded Ads Loaded")
                        if (debugMode) showDebugNotification(context, "Init RewardAds Success retry=${rewardRetryCount.get()}")
                        rewardedAd = ad
                        rewardedAd?.setOnPaidEventListener {
                            trackAdRevenue(it, adType = AdType.REWARD)
                        }
                        adStateHolder.value?.rewardState = LoadState.LOAD_SUCCESS
                        adStateHolder.setValue(adStateHolder.value)
                        completion?.invoke(true)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        rewardedAd = null
                        logInfo("On Rewarded Ads Failed to load")
                        if (debugMode) {
                            showDebugNotification(
                                context,
                                "Init RewardAds Fail retry=${rewardRetryCount.get()} - ${
                                    (2f.pow(rewardRetryCount.get()) * retryBaseDelayMs).toLong()
                                }s"
                            )
                        }
                        // Each failed load logs a fail event with the format, the SDK message and
                        // the unit id.
                        val event = VulcanAdsFailEvent(
                            adsType = AdType.REWARD, error = loadAdError.message,
                            adsId = rewardUnitId.toString()
                        )
                        event.logEvent()
                        adStateHolder.value?.rewardState = LoadState.LOAD_FAIL_RETRY
                        adStateHolder.setValue(adStateHolder.value)
                        // Cycle end: with the default maxRetries 6 it comes on the failure seen at
                        // counter 6, after five scheduled retries of 2, 4, 8, 16 and 32 seconds.
                        // The state becomes LOAD_FAIL, completion gets false and the counter
                        // returns to 1. Loading goes on only with loadOnShow, which starts a fresh
                        // cycle at the 2000 ms delay.
                        if (rewardRetryCount.get() >= maxRetries) {
                            adStateHolder.value?.rewardState = LoadState.LOAD_FAIL
                            adStateHolder.setValue(adStateHolder.value)
                            completion?.invoke(false)
                            rewardRetryCount.set(1)
                            if (!loadOnShow) {
                                if (debugMode) showDebugNotification(context, "Init RewardAds Done by Fail")
                                return
                            }
                        }
                        // The same completion goes to the next attempt, so a caller can hear false
                        // at a cycle end and later true from a retried load.
                        taskExecutionRetryPolicy(rewardRetryCount) {
                            initAdsRewards(completion)
                        }
                    }
                }
            )
        } catch (e: Throwable) {
            e.fillInStackTrace()
            adStateHolder.value?.rewardState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
            completion?.invoke(false)
        }
    }

    /**
     * With a container, attaches an AdView to it, reusing the first child if one is there or else
     * creating one with an adaptive size and unit id. Without a container it creates a detached
     * view sized from viewStack. It then loads the view, listens for the result, and on failure
     * retries up to retry times when maxRetry is set.
     */
    private fun loadBannerAd(
        pageName: String,
        adUnitId: String,
        adContainerView: ViewGroup?,
        adsAll: ((Boolean) -> Unit)?,
        adsListener: AdsListener?,
        bannerTrackingInfo: BannerTrackingInfo,
        maxRetry: Boolean,
        retry: Int,
        retryUnit: ((Int) -> Unit)?,
    ) {
        var adView: AdView? = null
        adContainerView?.let { viewGroup ->
            if (viewGroup.childCount > 0) {
                try {
                    // The first child is taken to be an AdView from an earlier load. A reused view
                    // keeps its existing unit id and size, because the adUnitId argument is not
                    // applied to it. If the child is another kind of view, the cast error is
                    // logged and adView stays null, so nothing is loaded.
                    adView = viewGroup.getChildAt(0) as AdView
                } catch (e: Exception) {
                    logException(e)
                }
            } else {
                val newAdView = AdView(context)
                adView = newAdView
                newAdView.setAdSize(getAdaptiveBannerSize(viewGroup))
                if (useTestIds) {
                    adView?.setAdUnitId("ca-app-pub-3940256099942544/6300978111")
                } else {
                    adView?.setAdUnitId(adUnitId)
                }
                viewGroup.addView(adView)
            }
        } ?: run {
            adView = AdView(context)
            val parentView = if (!viewStack.isEmpty()) viewStack.peek() else null
            parentView?.let { adView?.setAdSize(getAdaptiveBannerSize(it)) }
            if (useTestIds) {
                adView?.setAdUnitId("ca-app-pub-3940256099942544/6300978111")
            } else {
                adView?.setAdUnitId(adUnitId)
            }
        }

        // bannerState is shared by all containers, so a banner requested for another page while
        // one is loading returns here without loading.
        if (adStateHolder.value?.bannerState == LoadState.LOADING) return
        adStateHolder.value?.bannerState = LoadState.LOADING
        adStateHolder.setValue(adStateHolder.value)

        val adRequestBuilder = AdRequest.Builder()
        networkExtrasProvider?.invoke(AdType.BANNER)
            ?.forEach { adRequestBuilder.addNetworkExtrasBundle(it.first, it.second) }
        val adRequest = adRequestBuilder.build()

        try {
            // Without a container the ad view is loaded on the main thread
            adContainerView?.let { adView?.loadAd(adRequest) }
                ?: runOnMainThread { adView?.loadAd(adRequest) }
        } catch (e: Throwable) {
            e.fillInStackTrace()
            adStateHolder.value?.bannerState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
            adsAll?.invoke(false)
        }

        // The listener is told to hide before any result arrives; a loaded banner is signalled
        // later through onMuteChanged(true).
        adsListener?.onHide()

        adView?.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adStateHolder.value?.bannerState = LoadState.LOAD_FAIL
                adStateHolder.setValue(adStateHolder.value)
                // On failure the banner view is taken out of the container, and only callers that
                // gave a container hear false.
                adContainerView?.takeIf { it.childCount > 0 }?.removeViewAt(0)
                if (adContainerView != null) {
                    adsAll?.invoke(false)
                    adsListener?.onMuteChanged(false)
                }
                val event = VulcanAdsFailEvent(
                    adsType = AdType.BANNER, error = loadAdError.message,
                    adsId = adUnitId
                )
                event.logEvent()
                if (debugMode) showDebugNotification(
                    context,
                    "Ads BANNER, status: ${loadAdError.message}, time: ${
                        Date().formatDate(
                            "hh-mm-ss"
                        )
                    }"
                )
                // getAndIncrement compares the old count, which is shared by all banners. With
                // retry 2 the first and second failures retry at counts 1 and 2 and the third does
                // not; retryUnit gets 1, then 2. A retry waits a fixed 1000 ms, not the
                // exponential back-off.
                if (maxRetry && bannerRetryCount.getAndIncrement() <= retry) {
                    try {
                        retryUnit?.let {
                            if (debugMode) showDebugNotification(
                                context,
                                "Ads BANNER, status: Retrying ${bannerRetryCount.get() - 1}, time: ${
                                    Date().formatDate(
                                        "hh-mm-ss"
                                    )
                                }"
                            )
                            it(bannerRetryCount.get() - 1)
                        }
                        // The failure above took the view out of its container: it goes back in
                        // for the retried load, so a fill shows.
                        val runnable = Runnable {
                            adContainerView?.takeIf { it.childCount == 0 }?.addView(adView)
                            adView?.loadAd(adRequest)
                        }
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(runnable, 1000L)
                    } catch (e: Throwable) {
                        e.fillInStackTrace()
                    }
                }
            }

            override fun onAdImpression() {
                // Impressions are logged with the page name and the caller's extra tracking map.
                AdBannerImpression(pageName, bannerTrackingInfo.impressionExtraTrackingInfo).logEvent()
                adsListener?.onImpression()
            }

            override fun onAdLoaded() {
                // Success resets the shared count, so the next banner failure gets the full retry
                // budget.
                bannerRetryCount.set(1)
                adStateHolder.value?.bannerState = LoadState.LOAD_SUCCESS
                adStateHolder.setValue(adStateHolder.value)

                // Without a container or without a listener the view is kept in bannerAdView. With
                // both, the listener is told through onMuteChanged(true), which
                // loadBannerAdByPurchase turns into a loaded result.
                if (adContainerView == null || adsListener == null) {
                    adView?.let { bannerAdView = it }
                } else {
                    adsListener.onMuteChanged(true)
                }

                if (debugMode) showDebugNotification(
                    context,
                    "Ads BANNER, status: Success, time: ${
                        Date().formatDate(
                            "hh-mm-ss"
                        )
                    }"
                )
            }

            override fun onAdOpened() {
                adsListener?.onShow()
            }
        })

        adView?.setOnPaidEventListener { adValue ->
            onBannerPaidEvent(adValue)
        }
    }

    /**
     * Public banner entry. It checks the network, skips containers inside the SDK's AdActivity,
     * picks the unit id, then either loads or, with ads off, removes the current banner. With ads
     * off and an empty container no callback is made.
     */
    fun setupBannerAds(
        pageName: String,
        adContainer: ViewGroup,
        adsListener: AdsListener? = null,
        bannerExtraTrackingInfo: BannerTrackingInfo = BannerTrackingInfo(),
        adsAll: ((Boolean) -> Unit)? = null,
        bannerAds: String? = null,
        adsRequest: Bundle? = null,
        maxRetry: Boolean = false,
        retry: Int = maxRetries,
        retryUnit: ((Int) -> Unit)? = null,
    ) {
        if (!checkNetworkAndReload(context)) return adsAll?.invoke(false) ?: Unit
        try {
            if (adContainer.context is AdActivity) {
                return adsAll?.invoke(false) ?: Unit
            }
        } catch (e: Throwable) {
            e.fillInStackTrace()
        }

        // A named banner is looked up by its trimmed key in bannerIdHashMap, and an unknown key
        // gives an empty id and so a false result. The default bannerUnitId is used only when no
        // key is given or the map is empty.
        val adUnitId = if (bannerAds != null && bannerIdHashMap.isNotEmpty()) {
            bannerIdHashMap[bannerAds.trim()] ?: ""
        } else {
            bannerUnitId
        }

        if (adUnitId.isNullOrEmpty()) return adsAll?.invoke(false) ?: Unit
        if (adsEnabled) loadBannerAd(
            pageName,
            adUnitId,
            adContainer,
            adsAll,
            adsListener,
            bannerExtraTrackingInfo,
            maxRetry,
            retry,
            retryUnit
        ) else if (adContainer.childCount > 0) {
            adContainer.removeViewAt(0)
            adsAll?.invoke(false)
        }
    }

    /**
     * Interstitial load with the same guards, state changes and retry cycle as initAdsRewards,
     * plus a consent check. The test unit id is used only for the request, so interstitialUnitId
     * itself is never replaced.
     */
    private fun initInterstitialAds(completion: ((Boolean) -> Unit)? = null) {
        if (!checkNetworkAndReload(context)) return completion?.invoke(false) ?: Unit
        if (!adsEnabled) return completion?.invoke(false) ?: Unit
        if (!canRequestAds()) return completion?.invoke(false) ?: Unit
        if (interstitialUnitId.isEmpty()) return completion?.invoke(false) ?: Unit
        if (interstitialAd != null) return completion?.invoke(true) ?: Unit
        if (adStateHolder.value?.initialized?.get() != true) return completion?.invoke(false) ?: Unit
        if (adStateHolder.value?.interstitialState == LoadState.LOADING) return
        adStateHolder.value?.interstitialState = LoadState.LOADING
        adStateHolder.setValue(adStateHolder.value)
        if (interstitialRetryCount.get() > retryLimit) {
            completion?.invoke(false)
            adStateHolder.value?.interstitialState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
        }
        if (debugMode) showDebugNotification(context, "Init InterstitialAds retry=${interstitialRetryCount.get()}")
        logInfo("Init interstitial ads, retry=${interstitialRetryCount.get()}")
        try {
            val adRequestBuilder = AdRequest.Builder()
            networkExtrasProvider?.invoke(AdType.INTER)
                ?.forEach { adRequestBuilder.addNetworkExtrasBundle(it.first, it.second) }
            val testAdUnitId = "ca-app-pub-3940256099942544/1033173712"
            InterstitialAd.load(context,
                if (useTestIds) testAdUnitId else interstitialUnitId,
                adRequestBuilder.build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        if (debugMode) showDebugNotification(context, "Init InterstitialAds Success retry=${interstitialRetryCount.get()}")
                        logInfo("On InterstitialAds Loaded")
                        interstitialRetryCount.set(1)
                        interstitialAd = ad
                        interstitialAd?.setOnPaidEventListener {
                            trackAdRevenue(it, adType = AdType.INTER)
                        }
                        interstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    logInfo("On InterstitialAds closed")
                                    adsCallback?.onStop()
                                    // Dismissal starts the next load at once. interstitialAd is
                                    // already null from onAdShowedFullScreenContent, so the
                                    // cached-ad guard does not stop the load.
                                    initInterstitialAds(completion)
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    logInfo("Failed to show interstitial ads")
                                    // Cleared before reloading so the reload gets past the
                                    // cached-ad check.
                                    interstitialAd = null
                                    initInterstitialAds(completion)
                                    val mess =
                                        "mess = ${adError.message} -domain = ${adError.domain} - code = ${adError.code} - cause = ${adError.cause}- error = $adError - adsId = ${interstitialUnitId}"
                                    logCustomKey("InterstitialAds_onAdFailedToShowFullScreenContent", mess)
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    logInfo("On InterstitialAds showed")
                                    adsCallback?.onStart()
                                    // Cleared as soon as the ad shows, so the same ad cannot be
                                    // shown twice and the reload on dismissal can start.
                                    interstitialAd = null
                                }
                            }
                        adStateHolder.value?.interstitialState = LoadState.LOAD_SUCCESS
                        adStateHolder.setValue(adStateHolder.value)
                        completion?.invoke(true)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        val event = VulcanAdsFailEvent(
                            adsType = AdType.INTER,
                            error = loadAdError.message,
                            adsId = interstitialUnitId
                        )
                        event.logEvent()
                        if (debugMode) {
                            showDebugNotification(
                                context,
                                "Init InterstitialAds Fail retry=${interstitialRetryCount.get()} - ${
                                    (2f.pow(interstitialRetryCount.get()) * retryBaseDelayMs).toLong()
                                }s"
                            )
                        }
                        logInfo("On InterstitialAds Failed to load")
                        val mess =
                            "mess = ${loadAdError.message} -domain = ${loadAdError.domain} - code = ${loadAdError.code} - responseInfo = ${loadAdError.responseInfo} - cause = ${loadAdError.cause}- error = $loadAdError - adsId = ${interstitialUnitId}"
                        logCustomKey("InterstitialAds_failed_to_load", mess)
                        interstitialAd = null
                        adStateHolder.value?.interstitialState = LoadState.LOAD_FAIL_RETRY
                        adStateHolder.setValue(adStateHolder.value)
                        // Same cycle end as the rewarded load: LOAD_FAIL, completion false, the
                        // counter back to 1, and further retries only with loadOnShow. LOAD_FAIL
                        // with a counter of 1 is the state in which showInterstitialAd restarts
                        // loading when loadOnShow is off.
                        if (interstitialRetryCount.get() >= maxRetries) {
                            adStateHolder.value?.interstitialState = LoadState.LOAD_FAIL
                            adStateHolder.setValue(adStateHolder.value)
                            completion?.invoke(false)
                            interstitialRetryCount.set(1)
                            if (!loadOnShow) {
                                if (debugMode) showDebugNotification(context, "Init InterstitialAds Done by Fail")
                                return
                            }
                        }
                        taskExecutionRetryPolicy(interstitialRetryCount) {
                            initInterstitialAds(completion)
                        }
                    }
                })
        } catch (e: Exception) {
            e.fillInStackTrace()
            adStateHolder.value?.interstitialState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
            completion?.invoke(false)
        }
    }

    /**
     * App-open load with the same guards and retry cycle as the interstitial. On success it also
     * stamps appOpenLoadTime with the current time in milliseconds.
     */
    private fun initOpenAppAds(completion: ((Boolean) -> Unit)? = null) {
        if (!checkNetworkAndReload(context)) return completion?.invoke(false) ?: Unit
        if (!adsEnabled) return completion?.invoke(false) ?: Unit
        if (!canRequestAds()) return completion?.invoke(false) ?: Unit
        if (openAppUnitId.isNullOrEmpty()) return completion?.invoke(false) ?: Unit
        if (appOpenAd != null) return completion?.invoke(true) ?: Unit
        if (adStateHolder.value?.initialized?.get() != true) return completion?.invoke(false) ?: Unit
        if (adStateHolder.value?.openAppState == LoadState.LOADING) return
        adStateHolder.value?.openAppState = LoadState.LOADING
        adStateHolder.setValue(adStateHolder.value)
        if (openAppRetryCount.get() > retryLimit) {
            completion?.invoke(false)
            adStateHolder.value?.openAppState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
        }
        logInfo("Open app ads: initOpenAppAds")
        if (debugMode) {
            showDebugNotification(context, "Init OpenAppAds retry=${openAppRetryCount.get()}")
        }
        if (useTestIds) {
            openAppUnitId = "ca-app-pub-3940256099942544/9257395921"
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                if (debugMode) showDebugNotification(context, "Init OpenAppAds Success retry=${openAppRetryCount.get()}")
                logInfo("Open app ads: onAdLoaded")
                openAppRetryCount.set(1)
                ad.setOnPaidEventListener {
                    trackAdRevenue(it, adType = AdType.OPEN)
                }
                appOpenAd = ad
                appOpenLoadTime = Date().time
                adStateHolder.value?.openAppState = LoadState.LOAD_SUCCESS
                adStateHolder.setValue(adStateHolder.value)
                completion?.invoke(true)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                appOpenAd = null
                val event = VulcanAdsFailEvent(
                    adsType = AdType.OPEN,
                    error = loadAdError.message,
                    adsId = openAppUnitId.toString()
                )
                event.logEvent()
                if (debugMode) {
                    showDebugNotification(
                        context,
                        "Init OpenAppAds Fail retry=${openAppRetryCount.get()} - ${
                            (2f.pow(openAppRetryCount.get()) * retryBaseDelayMs).toLong()
                        }s"
                    )
                }
                adStateHolder.value?.openAppState = LoadState.LOAD_FAIL_RETRY
                adStateHolder.setValue(adStateHolder.value)
                if (openAppRetryCount.get() >= maxRetries) {
                    adStateHolder.value?.openAppState = LoadState.LOAD_FAIL
                    adStateHolder.setValue(adStateHolder.value)
                    completion?.invoke(false)
                    openAppRetryCount.set(1)
                    if (!loadOnShow) {
                        if (debugMode) Toast.makeText(context, "Init OpenAppAds Done by Fail", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                taskExecutionRetryPolicy(openAppRetryCount) {
                    initOpenAppAds(completion)
                }
                logInfo("Open app ads: loadAdError = ${loadAdError.responseInfo}")
            }
        }
        // Built without network extras; openAppUnitId is non-empty here because of the guard
        // above, so the let does start the load.
        val request = buildAdRequest()
        openAppUnitId?.let {
            AppOpenAd.load(context, it, request, loadCallback)
        }
    }

    // Runs the block after an exponential back-off delay based on the retry counter
    private fun taskExecutionRetryPolicy(retry: AtomicInteger, block: () -> Unit) {
        // Each call starts its own scope on the main dispatcher with a new Job, which nothing
        // keeps or cancels. The delay uses the counter's value before the increment: with
        // retryBaseDelayMs 1000, counter 1 waits 2000 ms and leaves 2, and counter 3 waits 8000
        // ms.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            val delayMs = (2f.pow(retry.getAndIncrement()) * retryBaseDelayMs).toLong()
            delay(delayMs)
            block()
        }
    }

    // Call this after you show interstitial
    fun recordInterstitialShown() {
        // Wall-clock time in milliseconds; showInterstitialAd calls this on dismissal only when
        // the frequency rule allowed that show.
        lastInterstitialShownTime = System.currentTimeMillis()
    }

    // Logging and debugging functions
    fun showDebugNotification(context: Context, content: String) {
        // Tapping the notification sends a broadcast to NotificationReceiver. Android 12 and later
        // require a mutability flag on a PendingIntent, hence FLAG_IMMUTABLE there, while earlier
        // versions get a one-shot intent. Request code 0 with FLAG_CANCEL_CURRENT makes each new
        // notification cancel the previous pending intent.
        val intent = Intent(context, NotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT
            }
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(android.R.drawable.ic_dialog_alert)
            setContentIntent(pendingIntent)
            setContentTitle("Test Ads")
            setContentText(content)
            setAutoCancel(true)
            setSilent(true)
        }.also { cb ->
            cb.setStyle(
                NotificationCompat.BigTextStyle(cb).bigText(content)
            )
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android 8. Creating a channel whose id already exists does not
        // change its importance or sound, so the channel is created on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(null, null)
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // A random id below 1000 keeps most debug notifications separate; a repeated id replaces
        // the earlier notification.
        notificationManager.notify(
            Random().nextInt(1000),
            builder.build()
        )
    }

    /**
     * Native load guarded by ads on, consent and a unit id, with one load at a time through
     * nativeState, then an AdLoader that hands each ad to nativeAdLoadedCallback. adsAll only ever
     * hears false, and success reaches the caller through the callback's onAdLoaded. There is no
     * retry and no network check.
     */
    fun loadNativeAd(
        pageName: String,
        adsListener: AdEventListener? = null,
        extraTrackingInfo: NativeExtraTrackingInfo = NativeExtraTrackingInfo(),
        nativeAdOptions: NativeAdOptions = NativeAdOptions.Builder().build(),
        nativeAdLoadedCallback: NativeAdCallback,
        adsAll: ((Boolean) -> Unit)? = null,
        retry: Int = 1,
    ) {
        if (!adsEnabled || !canRequestAds()) return adsAll?.invoke(false) ?: Unit
        if (nativeUnitId.isNullOrEmpty()) {
            adsAll?.invoke(false)
            nativeAdLoadedCallback.onError(IllegalStateException("Native ad id is null!"))
            return
        }
        // useTestIds picks a fixed test unit id for this request only.
        val unitId = if (useTestIds) "ca-app-pub-3940256099942544/2247696110" else nativeUnitId
        if (adStateHolder.value?.nativeState == LoadState.LOADING) return
        adStateHolder.value?.nativeState = LoadState.LOADING
        adStateHolder.setValue(adStateHolder.value)
        if (unitId == null) {
            adsAll?.invoke(false)
            nativeAdLoadedCallback.onError(IllegalStateException("Native ad id is null!"))
            return
        }
        try {
            val adLoader = AdLoader.Builder(
                context,
                unitId
            ).withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adStateHolder.value?.nativeState = LoadState.LOAD_FAIL
                    adStateHolder.setValue(adStateHolder.value)

                    adsAll?.invoke(false)
                    val event = VulcanAdsFailEvent(
                        adsType = AdType.NATIVE,
                        error = loadAdError.message,
                        adsId = nativeUnitId.toString()
                    )
                    event.logEvent()
                    nativeAdLoadedCallback.onError(IllegalStateException("Ad failed to load, errorCode=${loadAdError.code}"))
                }

                override fun onAdImpression() {
                    AdNativeImpression(pageName, extraTrackingInfo.impressionExtraTrackingInfo).logEvent()
                    adsListener?.onAdShown()
                }

                override fun onAdClicked() {
                    adsListener?.onAdClicked()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adStateHolder.value?.nativeState = LoadState.LOAD_SUCCESS
                    adStateHolder.setValue(adStateHolder.value)
                }
            })
                .withNativeAdOptions(nativeAdOptions)
                .forNativeAd { ad ->
                    nativeAdLoadedCallback.onAdLoaded(ad)
                    ad.setOnPaidEventListener {
                        onNativeAdLoadedPaid(it)
                    }
                }
                .build()
            // The request is built plain, without networkExtrasProvider extras.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Throwable) {
            e.fillInStackTrace()
            adStateHolder.value?.nativeState = LoadState.LOAD_FAIL
            adStateHolder.setValue(adStateHolder.value)
            adsAll?.invoke(false)
        }
    }

    /**
     * Returns true only when show was called on a cached ad. Every false return first calls
     * completionHandler with false. A true return leaves completionHandler uncalled, and the
     * outcome comes through eventCallback instead.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        ignoreThreshold: Boolean = false,
        eventCallback: EventCallback? = null,
        impressionExtraTrackingInfo: Map<String, String> = emptyMap(),
        completionHandler: ((Boolean) -> Unit)? = null,
    ): Boolean {
        try {
            // Showing on top of the SDK's own AdActivity is refused.
            if (activity is AdActivity) {
                completionHandler?.invoke(false)
                return false
            }
        } catch (e: Throwable) {
            e.fillInStackTrace()
        }
        if (!adsEnabled) {
            completionHandler?.invoke(false)
            return false
        }
        if (interstitialUnitId.isEmpty()) {
            completionHandler?.invoke(false)
            return false
        }
        // Counts are kept per eventType and wrap modulo the threshold. With threshold 3 and a
        // stored count of 1, the next call stores 2 and does not show. The call after that stores
        // 0 and shows, but only if an ad is cached. The next call stores 1 again, so a ready ad
        // shows on every third call. An event with no stored count starts from 0; one with a
        // threshold of zero or less never passes this check.
        val previousCount = interstitialShowCounts[eventType] ?: 0
        val threshold = adsInterstitialAdThreshold[eventType]?.takeIf { it > 0 }
        val shouldShow = if (threshold != null) {
            val updated = previousCount + 1
            val modUpdated = updated % threshold
            // When the count would wrap to 0 and no ad is cached, the count is not stored and
            // shouldShow is true. The null check below then returns false, so the next call tries
            // the same step again.
            if (modUpdated in 1 until threshold || (modUpdated == 0 && interstitialAd != null)) {
                interstitialShowCounts[eventType] = modUpdated
                updated == adsInterstitialAdThreshold[eventType]
            } else {
                true
            }
        } else false

        // The frequency rule can allow a show on its own even when the threshold does not; such a
        // show later updates lastInterstitialShownTime on dismissal.
        val showCappedFrequency = eventType.isDueForReminder(
            frequencyCapRule,
            lastInterstitialShownTime
        )

        if (debugMode) showDebugNotification(context, "show Interstitial Ads")
        logInfo("Interstitial Ads $eventType: ${interstitialShowCounts[eventType]}/${adsInterstitialAdThreshold[eventType]}")
        if (interstitialAd == null) {
            if (!loadOnShow) {
                // With loadOnShow off, a finished failed cycle (LOAD_FAIL with the counter reset
                // to 1) is restarted here. completionHandler goes to that load and is also called
                // with false just below, so it can hear a later result too.
                if (adStateHolder.value?.interstitialState == LoadState.LOAD_FAIL && interstitialRetryCount.get() == 1) {
                    adStateHolder.value?.interstitialState = LoadState.START
                    initInterstitialAds(completionHandler)
                }
            }
            completionHandler?.invoke(false)
            return false
        }
        // Any one of the threshold, ignoreThreshold or the frequency rule is enough to show.
        if (!shouldShow && !ignoreThreshold && !showCappedFrequency) {
            completionHandler?.invoke(false)
            return false
        }
        // onStart logs the impression with the caller's extra tracking when the ad shows. onStop
        // records the show time only when the frequency rule was met.
        adsCallback = object : EventCallback {
            override fun onStart() {
                AdInterstitialImpression(eventType, impressionExtraTrackingInfo).logEvent()
                eventCallback?.onStart()
            }

            override fun onStop() {
                if (showCappedFrequency) {
                    recordInterstitialShown()
                }
                eventCallback?.onStop()
            }
        }
        interstitialAd?.show(activity)
        return true
    }

    companion object {
        /**
         * Id of the channel that showDebugNotification creates and posts to.
         */
        private const val CHANNEL_ID = "notification"
    }
}
