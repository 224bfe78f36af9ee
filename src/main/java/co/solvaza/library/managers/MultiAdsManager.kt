/*
 * Holds up to two ad backends, an AdsManager for AdMob and an AdsMaxManager for AdMax, and
 * forwards each call to the one that matches the type chosen by the latest setup call. A setup
 * method must run first. Until then the current type is null and every forwarding method does
 * nothing, returns false, or logs and reports an exception. Both backends can exist side by side,
 * so switching type only changes which instance receives calls. A counter callback set through
 * setUpCounterAdsCallback reaches a backend only when initAds runs afterwards.
 */
package co.solvaza.library.managers

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import co.solvaza.library.extension.handleExecption
import co.solvaza.library.extension.showLog
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem
import javax.inject.Inject

/**
 * The injected context is handed to every backend this class constructs.
 */
class MultiAdsManager @Inject constructor(val context: Context) {
    /**
     * Picks the backend: ADMOB routes to adsManager and ADMAX routes to adsMaxManager.
     */
    enum class AdsType {
        ADMOB, ADMAX
    }

    /**
     * Stays null until setupManager or setupManagerWithAdsFirstUsage runs, and every dispatcher
     * treats null as the else case.
     */
    private var adsTypeCurrent: AdsType? = null
    /**
     * Built lazily by a setup call and kept when the type switches, so switching back later reuses
     * this instance with the ids it was built with.
     */
    private var adsManager: AdsManager? = null
    private var adsMaxManager: AdsMaxManager? = null

    /**
     * Only stored here; a backend sees it when initAds passes it along.
     */
    protected var counterAdsCallback: CounterAdCallback? = null

    /**
     * Replacing the callback does not affect a backend that is already running until initAds is
     * called again.
     */
    fun setUpCounterAdsCallback(callback: CounterAdCallback) {
        this.counterAdsCallback = callback
    }

    /**
     * Builds the backend for adsType if it is absent or force is true, calls its init, and then
     * always pushes the threshold map. For example, a call with ADMOB after an earlier ADMAX setup
     * builds adsManager and leaves adsMaxManager untouched.
     */
    fun setupManager(
        adsType: AdsType,
        adsInterstitialAdThreshold: Map<String, Int> = mutableMapOf(),
        isShowAds: Boolean,
        isTesting: Boolean,
        interstitialUnitId: String,
        bannerId: String,
        rewardAdsId: String? = null,
        openAppAdsId: String? = null,
        rewardedInterstitialId: String? = null,
        isSingleInterAdMode: Boolean = true,
        nativeAdsId: String? = null,
        force: Boolean,
    ) {
        // The type is assigned before dispatch so that both the when block and the threshold
        // update at the end act on the newly chosen backend.
        adsTypeCurrent = adsType

        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                // When force is false and an instance already exists, the new ids and flags are
                // dropped and only the threshold map below takes effect.
                if (adsManager == null || force) {
                    adsManager = AdsManager(
                        context = context,
                        adsInterstitialAdThreshold = adsInterstitialAdThreshold,
                        isShowAds = isShowAds,
                        isTesting = isTesting,
                        interstitialUnitId = interstitialUnitId,
                        bannerId = bannerId,
                        rewardAdsId = rewardAdsId,
                        openAppAdsId = openAppAdsId,
                        isSingleInterAdMode = isSingleInterAdMode,
                        nativeID = nativeAdsId,
                        rewardedInterstitialId = rewardedInterstitialId
                    ).also { ads ->
                        ads.init()
                    }
                }
            }

            AdsType.ADMAX -> {
                if (adsMaxManager == null || force) {
                    // AdsMaxManager receives rewardAdsId under its mrecId parameter and takes no
                    // rewarded interstitial id.
                    adsMaxManager = AdsMaxManager(
                        context = context,
                        adsInterstitialAdThreshold = adsInterstitialAdThreshold,
                        isShowAds = isShowAds,
                        isTesting = isTesting,
                        interstitialUnitId = interstitialUnitId,
                        bannerId = bannerId,
                        mrecId = rewardAdsId,
                        openAppAdsId = openAppAdsId,
                        isSingleInterAdMode = isSingleInterAdMode,
                        nativeAdsId = nativeAdsId,
                    ).also { ads ->
                        ads.init()
                    }
                }
            }

            else -> {

            }
        }

        // This runs even when the existing instance was reused, so thresholds can be changed
        // without forcing a rebuild.
        updateInterstitialAdsThreshold(map = adsInterstitialAdThreshold)
    }

    /**
     * Same flow as setupManager, except the thresholds arrive as pairs of integers. The backend is
     * built with an empty map and the pairs are applied afterwards through the first-usage update.
     */
    fun setupManagerWithAdsFirstUsage(
        adsType: AdsType,
        adsInterstitialAdThreshold: Map<String, Pair<Int, Int>> = mutableMapOf(),
        isShowAds: Boolean,
        isTesting: Boolean,
        interstitialUnitId: String,
        bannerId: String,
        rewardAdsId: String? = null,
        openAppAdsId: String? = null,
        isSingleInterAdMode: Boolean = true,
        nativeAdsId: String? = null,
        force: Boolean,
    ) {
        adsTypeCurrent = adsType

        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                if (adsManager == null || force) {
                    // An empty Int map is passed because the pair thresholds are applied only
                    // after construction, at the end of this method.
                    adsManager = AdsManager(
                        context = context,
                        adsInterstitialAdThreshold = mutableMapOf<String, Int>(),
                        isShowAds = isShowAds,
                        isTesting = isTesting,
                        interstitialUnitId = interstitialUnitId,
                        bannerId = bannerId,
                        rewardAdsId = rewardAdsId,
                        openAppAdsId = openAppAdsId,
                        isSingleInterAdMode = isSingleInterAdMode,
                        nativeID = nativeAdsId,
                    ).also { ads ->
                        ads.init()
                    }
                }
            }

            AdsType.ADMAX -> {
                if (adsMaxManager == null || force) {
                    adsMaxManager = AdsMaxManager(
                        context = context,
                        adsInterstitialAdThreshold = mutableMapOf<String, Int>(),
                        isShowAds = isShowAds,
                        isTesting = isTesting,
                        interstitialUnitId = interstitialUnitId,
                        bannerId = bannerId,
                        mrecId = rewardAdsId,
                        openAppAdsId = openAppAdsId,
                        isSingleInterAdMode = isSingleInterAdMode,
                        nativeAdsId = nativeAdsId,
                    ).also { ads ->
                        ads.init()
                    }
                }
            }

            else -> {

            }
        }

        // Runs whether or not a backend was rebuilt, and does nothing if the type is somehow
        // unset.
        updateInterstitialAdsThresholdWithFirstInitUsage(map = adsInterstitialAdThreshold)
    }

    /**
     * Passes the stored counter callback to the active backend and calls init on it again, even
     * though the setup call already called init once. Call setUpCounterAdsCallback before this if
     * counting is needed.
     */
    fun initAds() {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.also { ads ->
                    ads.setUpCounterAdsCallback(callback = counterAdsCallback)
                    ads.init()
                }
            }

            AdsType.ADMAX -> {
                adsMaxManager?.also { ads ->
                    ads.setUpCounterAdsCallback(callback = counterAdsCallback)
                    ads.init()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Changes the flag only on the active backend; the inactive one keeps its previous value.
     */
    fun setShowAd(value: Boolean) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> adsManager?.setShowAds(value)
            AdsType.ADMAX -> adsMaxManager?.setShowAds(value)

            else -> {}
        }
    }

    /**
     * Returns false when no type has been set or the matching backend is null.
     */
    fun isShowAds(): Boolean {
        return when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.isShowAds() ?: false
            }

            AdsType.ADMAX -> {
                adsMaxManager?.isShowAds() ?: false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Forwards to the active backend only; it is a no-op before any setup call.
     */
    fun updateInterstitialAdsThreshold(map: Map<String, Int>) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> adsManager?.updateInterstitialAdsThreshold(map)
            AdsType.ADMAX -> adsMaxManager?.updateInterstitialAdsThreshold(map)

            else -> {}
        }
    }

    /**
     * Pair-valued counterpart of updateInterstitialAdsThreshold, forwarded the same way.
     */
    fun updateInterstitialAdsThresholdWithFirstInitUsage(map: Map<String, Pair<Int, Int>>) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> adsManager?.updateInterstitialAdsThresholdWithFirstInitUsage(
                map
            )

            AdsType.ADMAX -> adsMaxManager?.updateInterstitialAdsThresholdWithFirstInitUsage(
                map
            )

            else -> {}
        }
    }

    /**
     * Returns whatever the active backend's showInterstitialAd returns, and returns false if
     * nothing was called.
     */
    fun showInterstitialAd(
        activity: Activity,
        eventType: String,
        showNow: Boolean = false,
        interstitialAdCallback: InterstitialAdCallback? = null,
        impressionExtraTrackingInfo: Map<String, String> = emptyMap(),
        onAdsLoaded: ((adsStatus: Boolean) -> Unit)? = null,
    ): Boolean {
        // Keeps the default of false when no branch assigns a result.
        var isShowAds = false
        when (adsTypeCurrent) {
            AdsType.ADMOB -> adsManager?.also { ads ->
                isShowAds = ads.showInterstitialAd(
                    activity = activity,
                    eventType = eventType,
                    showNow = showNow,
                    interstitialAdCallback = interstitialAdCallback,
                    impressionExtraTrackingInfo = impressionExtraTrackingInfo,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            AdsType.ADMAX -> adsMaxManager?.also { ads ->
                isShowAds = ads.showInterstitialAd(
                    activity = activity,
                    eventType = eventType,
                    showNow = showNow,
                    interstitialAdCallback = interstitialAdCallback,
                    impressionExtraTrackingInfo = impressionExtraTrackingInfo,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            else -> {
                // Reached only while adsTypeCurrent is null, meaning no setup method has run yet.
                showLog("Need init ads type")
                handleExecption(Exception("Need init ads type"))
            }
        }

        return isShowAds
    }

    /**
     * Forwards the banner request to the active backend; before setup it logs and reports an
     * exception instead.
     */
    fun setupBannerAds(
        pageName: String,
        adContainer: ViewGroup,
        bannerAdCallback: BannerAdCallback? = null,
        bannerExtraTrackingInfo: BannerExtraTrackingInfo = BannerExtraTrackingInfo(),
        onAdsLoaded: ((adsStatus: Boolean) -> Unit)? = null,
    ) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> adsManager?.also { ads ->
                ads.setupBannerAds(
                    pageName = pageName,
                    adContainer = adContainer,
                    bannerAdCallback = bannerAdCallback,
                    bannerExtraTrackingInfo = bannerExtraTrackingInfo,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            AdsType.ADMAX -> adsMaxManager?.also { ads ->
                ads.setupBannerAds(
                    pageName = pageName,
                    adContainer = adContainer,
                    bannerAdCallback = bannerAdCallback,
                    bannerExtraTrackingInfo = bannerExtraTrackingInfo,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            else -> {
                showLog("Need init ads type")
                handleExecption(Exception("Need init ads type"))
            }
        }
    }

    /**
     * Gives callers direct access to the active backend for features this class does not forward.
     * Only the callback matching the current type is invoked, and only if its instance exists.
     */
    fun fetchCurrentAds(
        onAdsModManager: ((ads: AdsManager) -> Unit)? = null,
        onAdsMaxManager: ((ads: AdsMaxManager) -> Unit)? = null,
    ) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.also { ads ->
                    onAdsModManager?.invoke(ads)
                }
            }

            AdsType.ADMAX -> {
                adsMaxManager?.also { ads ->
                    onAdsMaxManager?.invoke(ads)
                }
            }

            else -> {

            }
        }
    }

    /**
     * The result can be null when the matching backend is null, and it is false before setup. The
     * AdMax path does not receive the activity.
     */
    fun showOpenAppAds(
        activity: Activity,
        onAdsShowing: ((isShowing: Boolean) -> Unit)? = null,
        onAdsDismiss: (() -> Unit)? = null,
        onAdsLoaded: ((adsStatus: Boolean) -> Unit)? = null,
    ): Boolean? {
        return when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.showOpenAppAds(
                    activity = activity,
                    onAdsShowing = onAdsShowing,
                    onAdsDismiss = onAdsDismiss,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            AdsType.ADMAX -> {
                adsMaxManager?.showOpenAppAds(
                    onAdsShowing = onAdsShowing,
                    onAdsDismiss = onAdsDismiss,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            else -> false
        }
    }

    /**
     * Forwarded only for ADMOB. Under ADMAX or before setup nothing happens, and none of the
     * callbacks, onAdsLoaded included, are invoked.
     */
    fun showAdsRewards(
        activity: Activity,
        onRewardEarnedForAdmob: (p0: RewardItem, isLoaded: Boolean) -> Unit,
        onAdsRewardClosed: (() -> Unit)? = null,
        onAdsLoaded: ((adsStatus: Boolean) -> Unit)? = null,
    ) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.showAdsRewards(
                    activity = activity,
                    onRewardEarnedForAdmob = onRewardEarnedForAdmob,
                    onAdsRewardClosed = onAdsRewardClosed,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            else -> {

            }
        }
    }

    /**
     * Like showAdsRewards, this is AdMob only and is silently skipped for any other type.
     */
    fun showAdsRewardedInterstitial(
        activity: Activity,
        onRewardEarnedForAdmob: (p0: RewardItem, isLoaded: Boolean) -> Unit,
        onAdsRewardClosed: (() -> Unit)? = null,
        onAdsLoaded: ((adsStatus: Boolean) -> Unit)? = null,
    ) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.showAdsRewardedInterstitial(
                    activity = activity,
                    onRewardEarnedForAdmob = onRewardEarnedForAdmob,
                    onAdsRewardClosed = onAdsRewardClosed,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            else -> {

            }
        }
    }

    /**
     * Loads a native ad only through the AdMob backend. Under ADMAX or before setup,
     * nativeAdLoadedCallback and onAdsLoaded are never called.
     */
    fun loadNativeAd(
        pageName: String,
        adBehaviorCallback: AdsManager.NativeAdBehaviorCallback? = null,
        extraTrackingInfo: AdsManager.NativeExtraTrackingInfo = AdsManager.NativeExtraTrackingInfo(),
        nativeAdOptions: NativeAdOptions = NativeAdOptions.Builder().build(),
        nativeAdLoadedCallback: AdsManager.NativeAdLoadedCallback,
        onAdsLoaded: ((adsStatus: Boolean) -> Unit)? = null,
    ) {
        when (adsTypeCurrent) {
            AdsType.ADMOB -> {
                adsManager?.loadNativeAd(
                    pageName = pageName,
                    adBehaviorCallback = adBehaviorCallback,
                    extraTrackingInfo = extraTrackingInfo,
                    nativeAdOptions = nativeAdOptions,
                    nativeAdLoadedCallback = nativeAdLoadedCallback,
                    onAdsLoaded = onAdsLoaded,
                )
            }

            else -> {

            }
        }
    }
}
