/*
 * A singleton with three jobs. A serialized publish subject serves as an app-wide event bus. Every
 * logging method ends in ads.logEvent. The screen methods start an activity by a class name chosen
 * from remote config versions. Many public names forward to the same call: logEvent(context, ...),
 * logEventWithScreenName and both showAd overloads all end in openAdScreen. Listener subscriptions
 * live in disposableMap under each listener's request id and end through unregister.
 */
package analytics

import ads.AdsManager
import ads.EventCallback
import ads.RxListener
import ads.TrackingEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.constants.DownloadSource
import app.constants.RemoteConfigDefaults
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.AdScreen
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's analytics facade and event bus.
 *
 * Bus: anything posted reaches the current subscribers of its type; each RxListener keeps its
 * subscriptions in disposableMap under its request id until it unregisters.
 *
 * Events go to the trackers through ads.logEvent (Firebase Analytics, Adjust).
 *
 * Ad screens are the direct-store (premium) screens. Which one opens is chosen by the remote config
 * version keys: ob_ds_version for the onboarding one, ds_version for the others, store_version for the
 * store. They are reached by their manifest names and get the extras every direct store reads.
 */
object Analytics : KoinComponent {

    /**
     * Resolved lazily from Koin on its first use, which is in showAdThenAction.
     */
    private val adsManager: AdsManager by inject()

    //region Event bus

    private val listenerIds = AtomicInteger(0)

    /**
     * toSerialized lets post be called from several threads, because a plain subject needs its
     * onNext calls serialized. A PublishSubject replays nothing, so subscribers get only the
     * events posted after they subscribe.
     */
    val publisher: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    /**
     * Keyed by listener request id. A ConcurrentHashMap allows registration and removal from
     * different threads.
     */
    val disposableMap: MutableMap<Int, CompositeDisposable> = ConcurrentHashMap()

    /** The bus itself, for listen(). */
    val bus: Analytics
        get() = this

    fun bus(): Observable<Any> = publisher

    fun disposables(): MutableMap<Int, CompositeDisposable> = disposableMap

    /**
     * Starts at 1 and grows by one per call, until the int wraps.
     */
    fun nextListenerId(): Int = listenerIds.incrementAndGet()

    fun post(event: Any) = publisher.onNext(event)

    /**
     * ofType filters by runtime class and casts, so listening for a supertype also delivers its
     * subtypes.
     */
    fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)

    fun unregister(listener: RxListener) {
        // Removing before disposing means a second unregister with the same id finds nothing and
        // does nothing.
        disposableMap.remove(listener.getRequestId())?.dispose()
    }

    //endregion

    //region Events

    fun logEvent(name: String, params: Map<String, String> = emptyMap()) = ads.logEvent(TrackingEvent(name, params))

    fun logEvent(event: TrackingEvent) = ads.logEvent(event)

    /**
     * sendEvent, both track overloads and trackEvent are aliases that send the same event to
     * ads.logEvent.
     */
    fun sendEvent(eventName: String, params: Map<String, String>) = logEvent(eventName, params)

    fun track(name: String, params: Map<String, String>) = logEvent(name, params)

    fun track(event: TrackingEvent) = logEvent(event)

    fun trackEvent(event: TrackingEvent) = logEvent(event)

    /**
     * findNavController throws if the fragment is not inside a NavHostFragment.
     */
    fun navigate(fragment: Fragment, destinationId: Int) =
        NavHostFragment.findNavController(fragment).navigate(destinationId)

    //endregion

    //region Ad screens

    private const val UI = "ai.metaverse.ds.emulator.ui"

    /** ds_version -> the direct store opened from inside the app. */
    private val dsScreens = mapOf(
        1 to "$UI.ds.DsAtLaunchActivity",
        2 to "$UI.ds.ds_at_launch_v2.DsAtLaunchV2Activity",
        3 to "$UI.ds.christmas_v1.DsAtLaunchChristmasV1Activity",
        4 to "$UI.ds.ds_at_launch_v4.DsAtLaunchV4Activity",
        5 to "$UI.ds.christmas_v2.DsAtLaunchChristmasV2Activity",
    )

    /** ob_ds_version -> the direct store that closes the onboarding. */
    private val obDsScreens = mapOf(
        1 to "$UI.ds_ob.ZennoToObActivity",
        2 to "$UI.ds_ob.christmas.DsObChristmasActivity",
        3 to "$UI.ds_ob.v3.DsObV3Activity",
    )

    /** store_version -> the store screen. */
    private val storeScreens = mapOf(
        1 to "$UI.store.StoreActivity",
        2 to "$UI.store.v2.StoreV2Activity",
    )

    /** The entry for the version the config holds, the first one for an unknown version. */
    private fun screenFor(screens: Map<Int, String>, version: Any?): String =
        screens[(version as? Number)?.toInt()] ?: screens.values.first()

    /**
     * Opens a screen with the extras of a direct store: not at launch, the auto-show flag, the
     * source as ds condition, the extra tracking info and the screen it was opened for.
     */
    private fun open(
        context: Context?,
        className: String,
        isAutoShow: Boolean,
        source: DownloadSource,
        extraInfo: Map<String, String>,
        adScreen: AdScreen,
    ): Boolean {
        // A null context opens nothing and returns false.
        context ?: return false
        // setClassName targets the activity by name, so the mapped classes need no compile-time
        // reference. A name that has no declared activity makes startActivity throw.
        val intent = Intent().setClassName(context, className)
            .putExtra("KEY_AT_LAUNCH", false)
            .putExtra("KEY_IS_AUTO_SHOW", isAutoShow)
            .putExtra("KEY_DS_CONDITION", source.name)
            .putExtra("KEY_EXTRA_INFO", HashMap(extraInfo))
            .putExtra("FROM_SCREEN", adScreen)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    /** Opens the direct store for adScreen (the onboarding one or the in-app one), as the user asked. */
    fun openAdScreen(
        activity: Context?,
        fromScreen: DownloadSource,
        adScreen: AdScreen,
        extraInfo: Map<String, String> = emptyMap(),
    ): Boolean {
        // ON_BOARDING uses the ob_ds_version map and every other screen uses the ds_version map.
        // For example, ds_version 4 opens DsAtLaunchV4Activity, while 9 or a string falls back to
        // the first entry, DsAtLaunchActivity.
        val className = if (adScreen == AdScreen.ON_BOARDING) {
            screenFor(obDsScreens, RemoteConfigDefaults.obDsVersion.second)
        } else {
            screenFor(dsScreens, RemoteConfigDefaults.dsVersion.second)
        }
        return open(activity, className, false, fromScreen, extraInfo, adScreen)
    }

    /**
     * store_version 2 opens StoreV2Activity; any other value opens StoreActivity.
     */
    fun openStore(context: Context?, source: DownloadSource, screen: AdScreen): Boolean =
        open(context, screenFor(storeScreens, RemoteConfigDefaults.storeVersion.second), false, source, emptyMap(), screen)

    fun logEvent(context: Context?, eventKey: DownloadSource, screen: AdScreen) =
        openAdScreen(context, eventKey, screen)

    fun logEvent(context: Context?, error: Boolean, success: Boolean, source: DownloadSource, screen: AdScreen) =
        openAdScreen(context, source, screen)

    fun logEventWithScreenName(
        context: Context?,
        isOutside: Boolean,
        isClose: Boolean,
        source: DownloadSource,
        extraInfo: Map<String, String>,
        screen: AdScreen,
    ) = openAdScreen(context, source, screen, extraInfo)

    /**
     * Opens the ad screen for screen; with isClose the next action runs once it has been opened (at
     * once when it cannot be).
     */
    fun showAd(
        context: Context?,
        isOutside: Boolean,
        isClose: Boolean,
        downloadSource: DownloadSource,
        extraInfo: Map<String, String> = emptyMap(),
        onNextOfSplashAction: () -> Unit = {},
        screen: AdScreen,
    ) {
        // The result of openAdScreen is not used. With isClose, onNextOfSplashAction runs right
        // after the start request, whether or not a screen was started.
        openAdScreen(context, downloadSource, screen, extraInfo)
        if (isClose) onNextOfSplashAction()
    }

    fun showAd(
        context: Context?,
        isOutside: Boolean,
        isClose: Boolean,
        downloadSource: DownloadSource,
        extraInfo: Map<String, String>,
        adScreen: AdScreen,
    ) = showAd(context, isOutside, isClose, downloadSource, extraInfo, {}, adScreen)

    /**
     * With isShowFullAds, shows an interstitial first (none for a premium user or when none is
     * loaded) and runs action when it is closed; otherwise runs action at once.
     */
    fun showAdThenAction(
        context: Context?,
        isShowFake: Boolean,
        isShowFullAds: Boolean,
        key: DownloadSource,
        isShowLoading: Boolean,
        action: () -> Unit,
    ) {
        // Only an Activity can host the interstitial, so any other context, or null, skips the ad
        // and runs the action.
        val activity = context as? Activity
        if (!isShowFullAds || activity == null) return action()
        // After the ad call, the action runs by one of two paths: onStop of the event callback
        // once a shown ad is closed, or the trailing lambda when no ad was shown. ignoreThreshold
        // is always true here.
        adsManager.showInterstitialAd(
            activity,
            key.name,
            ignoreThreshold = true,
            eventCallback = object : EventCallback {
                override fun onStop() = action()
            },
        ) { shown -> if (!shown) action() }
    }

    //endregion
}

/**
 * A top-level wrapper so callers need not name Analytics.
 */
fun logEvent(name: String, params: Map<String, String>) = Analytics.logEvent(name, params)

/**
 * This extension and the top-level logEvent above would both compile to a static logEvent(String,
 * Map), so the JVM name keeps them apart.
 */
@JvmName("logEventNamed")
fun String.logEvent(params: Map<String, String>) = Analytics.logEvent(this, params)

fun showAdThenAction(
    context: Context?,
    isShowFake: Boolean,
    isShowFullAds: Boolean,
    key: DownloadSource,
    isShowLoading: Boolean,
    action: () -> Unit,
) = Analytics.showAdThenAction(context, isShowFake, isShowFullAds, key, isShowLoading, action)

/**
 * A fragment that is not attached has a null context, so this returns false without opening
 * anything.
 */
fun Fragment.openStore(source: DownloadSource, screen: AdScreen) = Analytics.openStore(context, source, screen)

/** The premium banner opens the in-app direct store. */
fun Fragment.openPremiumBanner(source: DownloadSource, screen: AdScreen) = Analytics.openAdScreen(context, source, screen)
