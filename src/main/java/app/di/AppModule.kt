/*
 * Builds the Koin dependency graph for the app: appModule pulls in preferencesModule and then
 * registers, through definitionSingleton, singletons and WorkManager worker factories. Koin
 * creates each single on first request and reuses that instance, and every get() inside a
 * definition is resolved by type, so the order of declarations here does not matter.
 * DirectoriesManager underpins the BIOS, storage, save, state and core-update objects. The Room
 * RetrogradeDatabase feeds the library, the game loader and the repositories, and one Retrofit
 * instance serves both the core updater and the shortcut helper. Worker definitions combine the
 * WorkerParameters handed over at creation with singletons from the graph, QuotaReachedHandler
 * routes ad-quota events to AdsManager, and ZipStreamConverterFactory lets Retrofit return raw or
 * zipped streams.
 */
package app.di

import ads.AdsManager
import ads.AdsQuotaManager
import ads.AnalyticsTracker
import ads.BillingClientManager
import ads.BillingProducts
import ads.ChatSupport
import ads.NotificationHelper
import ads.ReferrerTracker
import library.GameInteractor
import ai.metaverse.ds.emulator.App
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.shared.library.CancelAllWork
import ai.metaverse.ds.emulator.shared.library.CoreUpdateWork
import ai.metaverse.ds.emulator.shared.library.LibraryIndexWork
import ai.metaverse.ds.emulator.shared.savesync.SaveSyncWork
import ai.metaverse.ds.emulator.shared.settings.SettingsInteractor
import ai.metaverse.ds.emulator.shared.storage.CacheCleanerWork
import ai.metaverse.ds.emulator.ui.pre_launch.PreLaunchActivity
import androidx.room.Room
import androidx.work.WorkerParameters
import app.base.DispatchersHolder
import app.core.CoreUpdaterImpl
import app.game.CoreSelectionRepository
import app.game.GameLibraryRepository
import app.image.GameImageLoader
import app.input.InputBindingStore
import app.library.LibraryManager
import logging.AppLog as Logger
import app.metadata.GameMetadataProviderImpl
import app.metadata.local.LocalMetadataSource
import app.preferences.SettingsManager
import app.savesync.SaveSyncManagerImpl
import app.settings.BiosRepository
import app.settings.DeviceInfoProvider
import app.settings.PreferencesProvider
import app.settings.SettingsRepository
import app.shortcut.ShortcutHelper
import app.sync.SyncSettingsManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.swordfish.lemuroid.lib.bios.BiosManager
import com.swordfish.lemuroid.lib.core.CoreUpdater
import com.swordfish.lemuroid.lib.core.CoreVariablesManager
import com.swordfish.lemuroid.lib.core.CoresSelection
import com.swordfish.lemuroid.lib.game.GameLoader
import com.swordfish.lemuroid.lib.library.LemuroidLibrary
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.dao.GameSearchDao
import com.swordfish.lemuroid.lib.library.db.dao.Migrations
import com.swordfish.lemuroid.lib.library.metadata.GameMetadataProvider
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import com.swordfish.lemuroid.lib.saves.SavesCoherencyEngine
import com.swordfish.lemuroid.lib.saves.SavesManager
import com.swordfish.lemuroid.lib.saves.StatesManager
import com.swordfish.lemuroid.lib.saves.StatesPreviewManager
import com.swordfish.lemuroid.lib.savesync.SaveSyncManager
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import com.swordfish.lemuroid.lib.storage.StorageProviderRegistry
import com.swordfish.lemuroid.lib.storage.local.LocalStorageProvider
import com.swordfish.lemuroid.lib.storage.local.StorageAccessFrameworkProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import flags.FeatureFlags
import java.io.InputStream
import java.lang.reflect.Type
import java.util.zip.ZipInputStream

/**
 * Including preferencesModule puts its definitions in the same graph, so get() calls below can
 * also be satisfied by types it declares.
 */
val appModule = module {
    includes(preferencesModule)
    definitionSingleton()
}

/**
 * Declared as a Module extension so each single and worker call registers into the module being
 * built by appModule.
 */
private fun Module.definitionSingleton() {
    single { ReferrerTracker(androidApplication(), Firebase.analytics) }

    single { GameInteractor(androidContext(), get()) }

    single {
        // The FeatureFlags values and the unit ids from string resources are read once, when this
        // singleton is first created. The interstitial threshold map starts empty.
        AdsManager(
            context = androidApplication(),
            adsInterstitialAdThreshold = mutableMapOf(),
            adsEnabled = FeatureFlags.adsEnabled,
            useTestIds = FeatureFlags.useTestIds,
            interstitialUnitId = androidContext().getString(R.string.interstitial_ads_id),
            bannerUnitId = androidContext().getString(R.string.banner_ads_id),
            openAppUnitId = androidContext().getString(R.string.open_app_ads_id),
            nativeUnitId = androidContext().getString(R.string.native_ads_id),
        )
    }

    single {
        // The product map holds one entry, keyed by the first value of the subscription pair, with
        // the second value converted to a string.
        BillingClientManager(
            androidApplication(),
            products = mapOf(BillingProducts.subscription.first to BillingProducts.subscription.second.toString()),
        )
    }

    single {
        AnalyticsTracker(
            androidApplication(),
            Firebase.analytics,
        )
    }

    single {
        ChatSupport(
            applicationContext = androidContext(),
            appId = androidContext().getString(R.string.freshchat_app_id),
            apiKey = androidContext().getString(R.string.freshchat_api_key),
            domain = androidContext().getString(R.string.freshchat_domain),
        )
    }

    single {
        // This is the same AdsManager singleton the rest of the app uses, so the quota callback
        // acts on the live ads state.
        val adsManager = get<AdsManager>()
        val appDispatchers = get<DispatchersHolder>()
        // No decorated services are passed. The context comes from App.instance() rather than from
        // Koin's androidApplication().
        AdsQuotaManager(
            app = App.instance(),
            quotaConfig = FeatureFlags.adsQuota,
            decoratedServices = emptyList(),
            onQuotaReached = QuotaReachedHandler(adsManager = adsManager),
        )
    }

    single {
        // Notifications built through this helper use PreLaunchActivity as their entry activity.
        NotificationHelper.createAndRegister(
            context = App.instance(),
            entryActivity = PreLaunchActivity::class.java,
            iconNotification = R.mipmap.ic_launcher_2,
        )
    }

    // A single DirectoriesManager is shared by BiosManager, the storage providers, the save, state
    // and preview managers, SettingsInteractor and the core updater, so all of them use the same
    // directories.
    single { DirectoriesManager(androidContext()) }

    single { SharedPreferencesHelper.getSharedPreferences(androidContext()) }

    single { BiosManager(directoriesManager = get()) }

    // The cast registers the definition under SaveSyncManager, which is the type SaveSyncWork
    // requests. A get<SaveSyncManagerImpl>() would not find it.
    single { SaveSyncManagerImpl(androidContext(), get<DirectoriesManager>()) as SaveSyncManager }

    single { InputBindingStore(context = androidContext(), prefs = get()) }

    single { BiosRepository(biosManager = get()) }

    single { DeviceInfoProvider() }

    single { DispatchersHolder() }

    single { SettingsRepository(inputBindingStore = get()) }

    // Resolves BillingClientManager and the Room database from this module, so the first request
    // for the repository also creates both of them.
    single {
        GameLibraryRepository(
            get<DispatchersHolder>(),
            get<BillingClientManager>(),
            get<RetrogradeDatabase>(),
        )
    }

    single { PreferencesProvider(get()) }

    single { SettingsManager(androidContext(), get()) }

    single { CoreSelectionRepository(coresSelection = get(), gameLibraryRepository = get()) }

    single { SyncSettingsManager(androidContext(), get<SettingsManager>(), get<InputBindingStore>()) }

    single { GameImageLoader(androidContext()) }

    single<LocalMetadataSource> { LocalMetadataSource(context = androidContext()) }

    single {
        // Retrofit always handles ResponseBody through its built-in converters. With
        // ZipStreamConverterFactory as the only added converter, service bodies can otherwise only
        // be InputStream or ZipInputStream. The base URL is computed once from the context when
        // the instance is built.
        Retrofit
            .Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(config.CoreServer.baseUrl(androidContext()))
            .addConverterFactory(ZipStreamConverterFactory())
            .build()
    }

    // Database and library core
    single {
        // If the stored schema version has no migration path through the two registered
        // migrations, fallbackToDestructiveMigration drops and recreates the tables, losing the
        // indexed library data rather than failing to open.
        Room
            .databaseBuilder(
                androidContext(),
                RetrogradeDatabase::class.java,
                "ds_emulator",
            ).addCallback(GameSearchDao.CALLBACK)
            .addMigrations(GameSearchDao.MIGRATION, Migrations.schemaMigration)
            .fallbackToDestructiveMigration()
            .build()
    }

    single {
        // Registered under the GameMetadataProvider interface so that LemuroidLibrary's
        // metadataProvider = get() resolves to it.
        GameMetadataProviderImpl(get<LocalMetadataSource>()) as GameMetadataProvider
    }

    single { StorageAccessFrameworkProvider(context = androidContext()) }

    single { LocalStorageProvider(context = androidContext(), directoriesManager = get()) }

    single { StorageProviderRegistry(context = androidContext(), storageProvider = get(), localStorageProvider = get()) }

    single { LemuroidLibrary(db = get(), storageProviderRegistry = get(), metadataProvider = get(), biosManager = get()) }

    single { StatesManager(directoriesManager = get()) }

    single { SavesManager(directoriesManager = get()) }

    single { StatesPreviewManager(directoriesManager = get()) }

    single { CoreVariablesManager(sharedPreferences = get()) }

    // Every collaborator of GameLoader is a singleton from this module, so it shares the same
    // save, state and BIOS managers with SavesCoherencyEngine and LemuroidLibrary.
    single { GameLoader(gameLibrary = get(), statesManager = get(), savesManager = get(), coreVariablesManager = get(), database = get(), savesCoherencyEngine = get(), directoriesManager = get(), biosManager = get()) }

    single { CoresSelection(sharedPreferences = get()) }

    single { SavesCoherencyEngine(savesManager = get(), statesManager = get()) }

    // Reuses the core-server Retrofit instance, so its requests go to the same base URL and use
    // the same stream converters.
    single { ShortcutHelper(androidContext(), get<Retrofit>()) }

    single { SettingsInteractor(appContext = androidContext(), directoryManager = get()) }

    single {
        LibraryManager(
            androidApplication(),
            get<RetrogradeDatabase>(),
            false,
            get<CoreSelectionRepository>(),
            get<ShortcutHelper>(),
        )
    }

    // The explicit CoreUpdater type is what CoreUpdateWork's get<CoreUpdater>() looks up.
    single<CoreUpdater> { CoreUpdaterImpl(get<DirectoriesManager>(), get<Retrofit>()) }

    // WorkerParameters arrive as the definition's first parameter when the worker is created.
    // Everything else comes from the graph.
    worker<CacheCleanerWork> { (parameters: WorkerParameters) ->
        CacheCleanerWork(
            get<SettingsManager>(),
            androidContext(),
            parameters,
        )
    }

    worker<SaveSyncWork> { (parameters: WorkerParameters) ->
        SaveSyncWork(
            get<SaveSyncManager>(),
            get<SettingsManager>(),
            androidContext(),
            parameters,
        )
    }

    // The worker type is inferred from the lambda's return value, here LibraryIndexWork.
    worker { (parameters: WorkerParameters) ->
        LibraryIndexWork(
            androidContext(),
            get<LemuroidLibrary>(),
            parameters,
        )
    }

    worker { (parameters: WorkerParameters) ->
        CoreUpdateWork(
            get<RetrogradeDatabase>(),
            get<CoreUpdater>(),
            get<CoresSelection>(),
            androidContext(),
            parameters,
        )
    }

    worker { (parameters: WorkerParameters) ->
        CancelAllWork(
            androidContext(),
            parameters,
        )
    }
}

/**
 * Implements (String) -> Unit so an instance can be passed directly as AdsQuotaManager's
 * onQuotaReached callback.
 */
private class QuotaReachedHandler(
    private val adsManager: AdsManager,
) : (String) -> kotlin.Unit {
    /**
     * Invoking the function delegates to onQuotaReached with the same type string.
     */
    override fun invoke(type: String) {
        onQuotaReached(type)
    }

    fun onQuotaReached(type: String) {
        // The type string only appears in the log, and AdsManager receives the same call whatever
        // the type is.
        Logger.log("Quota reached: $type")
        adsManager.onQuotaReached()
    }
}

// Hands response bodies out as plain or zipped input streams.
private class ZipStreamConverterFactory : Converter.Factory() {

    /**
     * Matching uses exact class equality, so a service declaring a subtype or supertype of these
     * stream classes gets no converter from this factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<okhttp3.ResponseBody, *>? {

        if (type == ZipInputStream::class.java) {
            return Converter<okhttp3.ResponseBody, ZipInputStream> { body ->
                toZipStream(body)
            }
        }
        if (type == InputStream::class.java) {
            return Converter<okhttp3.ResponseBody, InputStream> { body ->
                toInputStream(body)
            }
        }

        // Returning null tells Retrofit to try other converters. With none left, service creation
        // fails for that return type.
        return null
    }

    companion object {
        fun toZipStream(body: okhttp3.ResponseBody): ZipInputStream {
            // The zip stream reads straight from the network body, so the connection stays in use
            // until the reader closes the stream.
            return ZipInputStream(body.byteStream())
        }

        /**
         * Hands out the live byte stream without buffering it.
         */
        fun toInputStream(body: okhttp3.ResponseBody): InputStream {
            return body.byteStream()
        }
    }
}
