/*
 * Application class that hands BaseApplication its configuration values and runs process startup.
 * Item and store-layout JSON come from the remote-config default pairs, and built-in JSON is used
 * when a pair's value string is empty. When config loads, the store layout's product ids go to the
 * billing manager and ad test devices are set. onCreate starts Firebase, the Freshchat receiver
 * and Koin before the base onCreate, then sets up logging, Rx error handling and lifecycle hooks.
 * Billing, referrer and ads services are resolved from Koin lazily, so none may be read before
 * initKoin has run.
 */
package ai.metaverse.ds.emulator

import ads.AdsQuotaManager
import ads.BillingClientManager
import ads.RawJsonConfig
import ads.ReferrerTracker
import analytics.AdjustAppSecret
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseApplication
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.color.DynamicColors
import com.google.firebase.FirebaseApp
import ads.AdsController
import ads.AdsManager
import app.constants.RemoteConfigDefaults
import app.di.appModule
import flags.FeatureFlags
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.lifecycle.ActivityLifecycleLogger
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import rxdogtag2.RxDogTag
import androidx.multidex.MultiDex
import org.koin.androidx.workmanager.koin.workManagerFactory
import timber.log.Timber
import app.util.FlagStore

class App : BaseApplication(), LifecycleObserver {
    override val environment: String get() {
        return "production"
    }

    override val privacyConfig: RawJsonConfig?
        get() = RawJsonConfig(R.raw.event_adjust)
    /**
     * Uses the itemStoreConfig value when its string is non-empty. Otherwise it returns built-in
     * JSON with three products: a weekly and a monthly "subs" item and a lifetime "inapp" item,
     * with only the weekly one promoted. The string is rebuilt on each read.
     */
    override val iapJson: String
        get() = if (RemoteConfigDefaults.itemStoreConfig.second.toString().isEmpty()) "[\n" +
                "  {\n" +
                "    \"item\": \"ai.metaverse.ds.emulator.weekly1\",\n" +
                "    \"title\": \"Weekly\",\n" +
                "    \"format\": \"3 Days Free Trial and then %@\",\n" +
                "    \"type\": \"subs\",\n" +
                "    \"isPromoted\": true\n" +
                "  },\n" +
                "  {\n" +
                "    \"item\": \"ai.metaverse.ds.emulator.monthly1\",\n" +
                "    \"title\": \"Monthly\",\n" +
                "    \"format\": \"Auto-renewing subscription \\n charged monthly\",\n" +
                "    \"type\": \"subs\",\n" +
                "    \"isPromoted\": false\n" +
                "  },\n" +
                "  {\n" +
                "    \"item\": \"ai.metaverse.ds.emulator.lifetime1\",\n" +
                "    \"title\": \"Lifetime\",\n" +
                "    \"format\": \"One-time Payment\",\n" +
                "    \"type\": \"inapp\",\n" +
                "    \"isPromoted\": false\n" +
                "  }\n" +
                "]" else RemoteConfigDefaults.itemStoreConfig.second.toString()
    override val storeId: Int
        get() = R.raw.meta_adjust
    override val billingKey: String
        get() = "YOUR_LICENSE_PUBLIC_KEY"
    override val paymentProvider: ReferrerTracker
        get() = referrerTracker
    override val defaultConfigRes: Int?
        get() = R.xml.remote_config_defaults

    /**
     * Builds a new list on each read, holding the nine default pairs in this order.
     */
    override val remoteConfigDefaults: List<MyPair<String, Any>> get() {
        return mutableListOf(
            RemoteConfigDefaults.itemStoreConfig,
            RemoteConfigDefaults.storeConfig,
            RemoteConfigDefaults.dsVersion,
            RemoteConfigDefaults.dsAtLaunchVersion,
            RemoteConfigDefaults.obDsVersion,
            RemoteConfigDefaults.timeToFreePlay,
            RemoteConfigDefaults.timeToBanner,
            RemoteConfigDefaults.lockPremiumStyle,
            RemoteConfigDefaults.storeVersion
        )
    }

    override val adjustAppSecret: AdjustAppSecret
        get() = AdjustAppSecret(
            1L,
            0L,
            0L,
            0L,
            0L
        )
    override val storeKey: String
        get() = getString(R.string.adjust_token)

    /**
     * Ignores all three flags. It parses the storeConfig pair's value directly, not
     * storeConfigJson with its fallback, and flattens every entry's item list into one list for
     * the billing manager. flatMap keeps duplicates, so two entries that each list the same three
     * ids give six. It then reapplies the ad test devices.
     */
    override fun onConfigLoaded(
        isForce: Boolean,
        updateSuccess: Boolean, isFinish: Boolean
    ) {
        repository.updateSkuList(
            StoreConfigItem.parseList(RemoteConfigDefaults.storeConfig.second.toString())
                .flatMap { item ->
                    item.items
                }
                .toList())
        configureTestDevices()
    }

    private val activityCallbacks = ActivityLifecycleLogger()
    /**
     * SYNCHRONIZED lets only one thread run the Koin lookup; every later read returns that same
     * BillingClientManager, which both repository and billingManager expose.
     */
    private val repositoryLazy: kotlin.Lazy<BillingClientManager> = lazy(
        kotlin.LazyThreadSafetyMode.SYNCHRONIZED
    ) { getKoin().get(BillingClientManager::class, null, null) }
    val repository: BillingClientManager
        get() = repositoryLazy.value

    override val billingManager: BillingClientManager get() = repository

    private val referrerTrackerLazy: kotlin.Lazy<ReferrerTracker> = lazy(
        kotlin.LazyThreadSafetyMode.SYNCHRONIZED
    ) { getKoin().get(ReferrerTracker::class, null, null) }
    private val adsManagerLazy: kotlin.Lazy<AdsManager> = lazy(
        kotlin.LazyThreadSafetyMode.SYNCHRONIZED
    ) { getKoin().get(AdsManager::class, null, null) }
    /**
     * Returns the lazily resolved AdsManager, exposed through its AdsController type.
     */
    override val analyticsTracker: AdsController get() = adsManagerLazy.value
    private val adsQuotaManagerLazy: kotlin.Lazy<AdsQuotaManager> = lazy(
        kotlin.LazyThreadSafetyMode.SYNCHRONIZED
    ) { getKoin().get(AdsQuotaManager::class, null, null) }

    /**
     * Lazy referrer tracker getter
     */
    val referrerTracker: ReferrerTracker
        get() = referrerTrackerLazy.value

    /**
     * MultiDex.install runs after super, so the base context is attached before the extra dex
     * files are loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Runs on every resources lookup. If the font scale is not 1, for example 1.3 from the system
     * settings, it is reset to 1 and written back into the same Resources, so text sizes ignore
     * the system setting.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration: Configuration = resources.configuration
        val metrics: DisplayMetrics = resources.displayMetrics
        // Ignore the system font scale
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, metrics)
        }
        return resources
    }
    /**
     * Follows the same fallback rule as iapJson. The built-in JSON has two enabled entries, one of
     * type "direct" and one of type "store", and each lists the same three product ids.
     */
    override val storeConfigJson: String get() {
        return if (RemoteConfigDefaults.storeConfig.second.toString().isEmpty()) {
            "[\n" +
                    "  {\n" +
                    "    \"name\": \"ZennoTo1\",\n" +
                    "    \"trackingName\": \"ZennoToVC\",\n" +
                    "    \"items\": [\n" +
                    "      \"ai.metaverse.ds.emulator.weekly1\",\n" +
                    "      \"ai.metaverse.ds.emulator.monthly1\",\n" +
                    "      \"ai.metaverse.ds.emulator.lifetime1\"\n" +
                    "    ],\n" +
                    "    \"type\": \"direct\",\n" +
                    "    \"enabled\": true\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"name\": \"Store\",\n" +
                    "    \"trackingName\": \"StoreVC\",\n" +
                    "    \"items\": [\n" +
                    "      \"ai.metaverse.ds.emulator.weekly1\",\n" +
                    "      \"ai.metaverse.ds.emulator.monthly1\",\n" +
                    "      \"ai.metaverse.ds.emulator.lifetime1\"\n" +
                    "    ],\n" +
                    "    \"type\": \"store\",\n" +
                    "    \"enabled\": true\n" +
                    "  }\n" +
                    "]"
        } else {
            RemoteConfigDefaults.storeConfig.second.toString()
        }
    }

    /**
     * initKoin runs before super.onCreate, so Koin is already started when the base onCreate runs.
     * The lazy properties above resolve through getKoin and would fail on a Koin context that has
     * not been started.
     */
    override fun onCreate() {
        // Initialize Firebase
        FirebaseApp.initializeApp(this)
        // Register FreshChat
        registerFreshchatReceiver()

        initKoin()
        super.onCreate()
        // Dynamic colors
        DynamicColors.applyToActivitiesIfAvailable(this)
        initLogger()
        initRxDebugTools()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(activityCallbacks)
        // Opens NoNetworkActivity when the network goes, closes it when it comes back.
        app.net.cache.NoNetworkWatcher(this)
        // This call replaces the ErrorLogger handler that initRxDebugTools installed, so from here
        // on undeliverable Rx errors reach ErrorIgnorer and are discarded.
        RxJavaPlugins.setErrorHandler(ErrorIgnorer.instance)
    }

    /**
     * Undoes registerFreshchatReceiver using the same receiver instance, then clears
     * FlagStore.enabled.
     */
    override fun onTerminate() {
        super.onTerminate()
        // Unregister FreshChat
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(freshchatReceiver)
        FlagStore.enabled = false
    }

    // Flags
    override val isAnalyticsEnabled: Boolean get() {
        return FeatureFlags.isAnalyticsEnabled()
    }

    override val isCrashReportingEnabled: Boolean get() {
        return FeatureFlags.isCrashReportingEnabled()
    }

    /**
     * RxDogTag.install adds the subscribe site to the stack traces of unhandled Rx errors. The
     * error handler set here is later replaced in onCreate.
     */
    fun initRxDebugTools() {
        RxDogTag.install()
        RxJavaPlugins.setErrorHandler(ErrorLogger.instance)
    }

    /**
     * Marks these device ids as test devices for every ad request. It is called from
     * onConfigLoaded, so it runs again on each config load.
     */
    fun configureTestDevices() {
        // Set up list of test device IDs

        val testDeviceIds: MutableList<String> = mutableListOf(
            "6E50D111DF42B6F5AAFB5CA9971DF4EF",
            "1AF0F9DA5C25550BA3461E8587D2B533",
            "B7DF955F8D7B23641F2210DA8616674D",
            "E045024A925D9117AEDE877C1DBA8DB8"
        )

        // Create configuration
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()

        // Apply configuration
        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Starts the global Koin context with the application context and appModule, and
     * workManagerFactory lets WorkManager build workers through Koin. A second startKoin in the
     * same process fails, so this must run only once.
     */
    fun initKoin() {
        startKoin {
            androidContext(this@App.applicationContext)
            workManagerFactory()

            modules(
                appModule,
            )
        }
    }

    /**
     * Plants a DebugTree, so Timber calls such as the one in FreshchatEventReceiver reach Logcat.
     */
    fun initLogger() {
        Timber.plant(Timber.DebugTree())
    }

    /**
     * Register FreshChat receiver
     */
    fun registerFreshchatReceiver() {
        // Listens only for the Freshchat events action, on the in-process LocalBroadcastManager.
        // freshchatReceiver is a field set during construction, so it already exists when onCreate
        // calls this.
        val intentFilter = IntentFilter("com.freshchat.consumer.sdk.FreshchatEvents")
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(freshchatReceiver, intentFilter)
    }

    // Freshchat event consumer for logging message sent events by user
    private val freshchatReceiver = FreshchatEventReceiver()

    companion object {
        // Returns the instance held by BaseApplication, typed as BaseApplication rather than App.
        fun instance(): BaseApplication = BaseApplication.instance
    }
}
