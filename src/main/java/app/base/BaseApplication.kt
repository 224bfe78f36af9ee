/*
 * Ties billing, remote configuration, force-update prompts and warning notifications to the
 * activity lifecycle of the whole app. onCreate registers lifecycle callbacks that count live
 * activities: the first creation sets up the update manager and a fresh remote-config holder, and
 * the last destruction tears billing down. Each CommonBaseActivity that is created observes the
 * billing connection and verification LiveData and eventLiveData, turning failures into silent
 * notifications and check events into dialogs or process exit. reloadRemoteConfig fetches remote
 * values, pushes store settings into billingManager, stores derived settings and then calls the
 * subclass hook onConfigLoaded. The shared dialog field tracks the current update dialog.
 */
package app.base

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex

import ads.AdjustTracker
import ads.AdsController
import analytics.Analytics
import ads.BillingStorage as BasePreferenceStore
import ads.BillingClientManager
import ads.LoadState
import ads.LoadStatus
import ads.ReferrerTracker
import ads.RemoteConfigManager
import ads.TrackingParams
import ads.VersionTracker
import ads.logEvent
import ads.setUserSegmentName

import analytics.AdjustAppSecret
import analytics.events.AnalyticsEvent
import analytics.events.ConnectionState
import analytics.events.PurchaseFlowState
import ads.RawJsonConfig
import analytics.events.RemoteConfigDefaults
import analytics.events.VerifyStatus
import analytics.events.VulcanByModEvent
import analytics.events.VulcanFirstOpenEvent
import analytics.events.WarningType

import app.billing.DeviceIdentifiers
import app.billing.PurchaseReporter

import app.common.AppUpdateHelper
import app.common.castTo
import app.common.checkNetworkAndReload
import app.common.firstSetup
import app.common.getAppPreferences
import app.common.getPackageInfo
import app.common.isForceUpdateRequired
import app.common.logInfo
import app.common.openUrlOrStore
import app.common.reloadJob

import app.constants.AppConstants
import app.constants.AppStrings
import app.constants.DialogThemes

import app.download.ConfigKeyStore
import app.download.DownloadEventType
import app.download.DownloadItemModel

import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.security.NotificationReceiver
import co.solvaza.library.views.base.CommonBaseActivity

import com.adjust.sdk.Adjust
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.system.exitProcess

abstract class BaseApplication : Application() {

    /**
     * Counts activities created but not yet destroyed. A move from 0 to 1 runs
     * onFirstActivityCreated and a return to 0 runs onAllActivitiesDestroyed.
     */
    private var activityCount = 0
    /**
     * The store is built on the first read of manager rather than at construction, so by then the
     * Application context is attached.
     */
    private val lazyManager =
        lazy { BasePreferenceStore(this) }

    val manager: BasePreferenceStore
        get() {
            return lazyManager.value
        }

    /**
     * Assigned only in onFirstActivityCreated. checkForceUpdate can use it from onActivityStarted
     * because every activity is created before it is started.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Tracks the update dialog now on screen, or null. It is cleared on cancel, on dismiss and on
     * every activity creation. While it is set, showUpdateDialog with replaceExisting true returns
     * without showing anything.
     */
    var dialog: Dialog? = null
    /**
     * Set only when a non-required update is found. From then on checkForceUpdate returns false at
     * once for the rest of the process. Required updates never set it, so they are checked again
     * on every activity start.
     */
    private var updatePopupShown = false
    /**
     * Keys 0, 1 and 2 record whether the connection, purchase-load and product-load warnings have
     * been posted. Entries are only ever set to true, so each warning is posted at most once per
     * process, even across several activities.
     */
    private val shownFlags = HashMap<Int, Boolean>()
    /**
     * Each CommonBaseActivity observes this while it is alive and passes every value to
     * handleCheckEvent.
     */
    val eventLiveData = MutableLiveData<DownloadItemModel>()
    val stateLiveData = MutableLiveData<LoadState>(LoadState.START)
    val loadingLiveData = MutableLiveData<Boolean>(false)

    open val analyticsTracker: AdsController? = null
    open val customerId: String? = null
    abstract val billingManager: BillingClientManager
    open val pollIntervalSeconds: Int = 10
    open val retryDelaySeconds = 10
    open val maxRetries = 4
    /**
     * Passed to billingManager.setSubscriptionExtra each time applyStoreConfig runs.
     */
    open val isBillingAutoConnect = false
    /**
     * Small icon for every notification built by showNotificationWarning.
     */
    open val notificationIcon = com.applovin.sdk.R.drawable.applovin_ic_warning
    open val storeKey: String = ""
    open val userId: String? = null
    /**
     * The getter builds a new empty list on each read. applyStoreConfig falls back to it when the
     * remote subscription list parses to nothing.
     */
    open val defaultProductIds: ArrayList<String>
        get() = arrayListOf()
    /**
     * Parsed into subscription SKUs on every applyStoreConfig call, so changes to it take effect
     * on the next reload or billing restart.
     */
    abstract val storeConfigJson: String
    abstract val iapJson: String
    open val adjustAppSecret: AdjustAppSecret? = null

    abstract val isAnalyticsEnabled: Boolean
    abstract val isCrashReportingEnabled: Boolean
    open val environment: String = "production"
    open val isInternalBuild: Boolean = false

    /**
     * Replaced by a fresh instance on first activity creation and on full teardown. Observers
     * attached to an earlier instance stop receiving values, which is why this is a var.
     */
    var remoteConfigLiveData = MediatorLiveData<PurchaseFlowState>()

    /**
     * Reads the remote forceUpdate value as text. If that text is empty, it parses
     * RemoteConfigDefaults.defaultConfig instead, so a model is always returned.
     */
    fun getForceUpdateModel(): ForceUpdateModel {
        val value = TrackingParams.forceUpdate.second.toString()
        return ForceUpdateModel.parse(
            value.ifEmpty {
                RemoteConfigDefaults.defaultConfig
            }
        )
    }

    open val privacyConfig: RawJsonConfig? = null

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityCount++
            if (activityCount == 1) {
                // This is the first activity being created
                Log.d(
                    BaseApplication::class.java.name,
                    "onActivityCreated: first acitvity",
                )
                onFirstActivityCreated(activity)
            }
            // Drops the reference to any dialog from the previous activity, so the replaceExisting
            // guard does not block a prompt on this new activity.
            dialog = null
            if (activity is CommonBaseActivity<*>) {
                // Bound to this activity's lifecycle, so the observer goes away when the activity
                // is destroyed. Each new activity adds its own observer, and shownFlags keeps the
                // warnings from repeating.
                billingManager.connectionStateLiveData.observe(activity) { result ->
                    if (result.connect == ConnectionState.CONNECT_FAIL || result.connect == ConnectionState.STOP) {
                        if (shownFlags[0] != true) {
                            showNotificationWarning(
                                activity,
                                content = getString(AppStrings.connectFailMessage),
                                type = WarningType.CONNECT,
                            )
                            shownFlags[0] = true
                            // Returning here skips the purchase and product checks for this
                            // emission. For example, if connect and product both fail, only the
                            // connect warning appears; the next emission finds flag 0 set and
                            // falls through to the product warning.
                            return@observe
                        }
                    }
                    if (result.purchase == ConnectionState.LOAD_PURCHASE_FAIL) {
                        if (shownFlags[1] != true) {
                            showNotificationWarning(
                                activity,
                                content = getString(AppStrings.purchaseFailMessage),
                                type = WarningType.PURCHASE,
                            )
                            shownFlags[1] = true
                            return@observe
                        }
                    }
                    if (result.product == ConnectionState.LOAD_PRODUCT_FAIL) {
                        if (shownFlags[2] != true) {
                            showNotificationWarning(
                                activity,
                                content = getString(AppStrings.productFailMessage),
                                type = WarningType.PRODUCT,
                            )
                            shownFlags[2] = true
                        }
                    }
                }
                billingManager.verifyResultLiveData.observe(activity) { currentState ->
                    val result = currentState.result
                    // An empty result means there is nothing to show. Posting a fresh
                    // AnalyticsEvent after a warning replaces the handled value, so an observer
                    // added later does not receive it again.
                    if (result.isNotEmpty()) {
                        when (currentState.verifyStatus) {
                            VerifyStatus.VERIFY_SKIP_RETRY -> {
                                // Skip-retry shows the result as body text under the default
                                // warning title.
                                showNotificationWarning(activity, content = result, type = WarningType.VERIFY)
                                // Reset the verify result
                                billingManager.verifyResultLiveData.postValue(
                                    AnalyticsEvent(),
                                )
                            }
                            VerifyStatus.VERIFY_FAIL -> {
                                // Verify failure shows the result as the title and uses the
                                // default warning text as the body.
                                showNotificationWarning(
                                    activity,
                                    title = result,
                                    type = WarningType.VERIFY_FAIL,
                                )
                                // Reset the verify result
                                billingManager.verifyResultLiveData.postValue(
                                    AnalyticsEvent(),
                                )
                            }
                            else -> {
                                // No error to display
                            }
                        }
                    }
                }
                eventLiveData.observe(activity) { event ->
                    handleCheckEvent(activity, event)
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (activity is CommonBaseActivity<*>) {
                // Reads the installed version code on every start and compares it with the remote
                // force-update model.
                val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode

                checkForceUpdate(activity, versionCode)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Adjust session tracking follows each activity's resume and pause.
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityCount--
            if (activityCount == 0) {
                // All activities have been destroyed
                Log.d(
                    BaseApplication::class.java.name,
                    "onActivityDestroyed: all activity destroyed",
                )
                onAllActivitiesDestroyed(activity)
            }
        }
    }

    /**
     * Runs when the live-activity count returns to zero. Exceptions are caught and printed so a
     * failing teardown step does not crash the app; a throw skips the remaining steps.
     */
    open fun onAllActivitiesDestroyed(activity: Activity) {
        try {
            billingManager.onDestroy()
            remoteConfigLiveData = MediatorLiveData<PurchaseFlowState>()
            reloadJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once each time the live-activity count rises from zero. It is the only place
     * appUpdateManager is assigned.
     */
    open fun onFirstActivityCreated(activity: Activity) {
        remoteConfigLiveData = MediatorLiveData<PurchaseFlowState>()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        firstSetup(this)

        // Ask for the notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, notifications need the runtime POST_NOTIFICATIONS grant. Without it
            // the warnings from showNotificationWarning are not displayed. The request carries an
            // empty callback.
            Analytics.post(
                PermissionRequest(
                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                    {},
                ),
            )
        }
    }

    /**
     * Called after every remote-config fetch attempt. When the network check fails, it is called
     * with all three flags false.
     */
    abstract fun onConfigLoaded(isLoadFromPrevious: Boolean, isFromCache: Boolean, isSuccess: Boolean)

    abstract val billingKey: String

    abstract val paymentProvider: ReferrerTracker
    abstract val storeId: Int

    abstract val defaultConfigRes: Int?

    abstract val remoteConfigDefaults: List<MyPair<String, Any>>

    companion object {
        // Set in onCreate before super.onCreate. Calling appContext before that throws
        // UninitializedPropertyAccessException.
        lateinit var instance: BaseApplication

        fun appContext(): Context = instance.applicationContext
        // Becomes true only when the AppsFlyer start succeeds and goes back to false on an error.
        var isReadyFlag = false
    }

    fun initAppsFlyer(appsFlyerKey: String) {
        AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
        // A minimum gap of zero between sessions makes each start a new session.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0);
        AppsFlyerLib.getInstance().start(
            this,
            appsFlyerKey,
            object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    isReadyFlag = true
                    Log.d(javaClass.simpleName, "Integration success")

                }

                override fun onError(p0: Int, p1: String) {
                    isReadyFlag = false
                    Log.d(javaClass.simpleName, "Integration onError $p1")
                }
            },
        )
    }


    /**
     * All three check events first report a VulcanByModEvent with the installed version name, or
     * an empty string if it is unavailable. Both popups are required dialogs with no model, so the
     * negative button is hidden and the dialog cannot be cancelled.
     */
    private fun handleCheckEvent(activity: Activity, event: DownloadItemModel) {
        when (event.eventType) {
            DownloadEventType.CHECK_EVENT_POPUP_SECURITY -> {
                VersionTracker.instance?.track(VulcanByModEvent(getPackageInfo()?.versionName ?: ""))
                showUpdateDialog(
                    activity,
                    true,
                    onNegative = {},
                    themeRes = DialogThemes.WARNING,
                    title = event.title,
                    message = event.message,
                )
            }
            DownloadEventType.CHECK_EVENT_CRASH -> {
                VersionTracker.instance?.track(VulcanByModEvent(getPackageInfo()?.versionName ?: ""))
                // Ends the process at once without finishing activities or running lifecycle
                // callbacks.
                exitProcess(0)
            }
            DownloadEventType.CHECK_EVENT_POPUP -> {
                VersionTracker.instance?.track(VulcanByModEvent(getPackageInfo()?.versionName ?: ""))
                showUpdateDialog(
                    activity,
                    true,
                    onNegative = {},
                    themeRes = DialogThemes.WARNING,
                )
            }
            else -> {
            }
        }
    }

    /**
     * onCreate calls this first, so the callbacks are in place before any activity is created and
     * activityCount starts from zero.
     */
    fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can load before any app code
        // needs them.
        MultiDex.install(this)
    }

    /**
     * Order matters. The old service is destroyed, the SKU and subscription settings are
     * reapplied, and only then is the service started with the billing key and store id, so it
     * starts with the current lists.
     */
    fun restartBillingManager() {
        println("BaseApplication restartBillingManager")
        billingManager.onDestroy()
        applyStoreConfig()
        billingManager.initService(billingKey, storeId)
    }

    /**
     * Posts one silent warning notification. It always uses the fixed id
     * AppConstants.notificationId, so a new warning replaces the previous one.
     */
    fun showNotificationWarning(
        context: Context,
        title: String = context.getString(AppStrings.warningTitle),
        content: String = context.getString(AppStrings.warningContent),
        type: WarningType = WarningType.VERIFY,
    ) {
        val intent =
            Intent(context, NotificationReceiver::class.java)
        intent.putExtra("type", type.name)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the earlier broadcast intent, so only
        // the latest warning type reaches NotificationReceiver. From Android 12 an explicit
        // mutability flag is required, hence FLAG_IMMUTABLE.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT
                },
            )
        // The channel id here must match the one created below, or on Android 8+ the notification
        // is not shown.
        val builder = NotificationCompat.Builder(context, "notification_waring")
            .setSmallIcon(notificationIcon)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSilent(true)

        // VERIFY gets the verify action label, and PRODUCT, PURCHASE and CONNECT get the general
        // warning label. Any other type, such as VERIFY_FAIL, gets no action button. Every action
        // reuses the content intent.
        when (type) {
            WarningType.VERIFY -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(AppStrings.verifyAction),
                    pendingIntent,
                )
            }

            WarningType.PRODUCT -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(
                        AppStrings.warningAction,
                    ),
                    pendingIntent,
                )
            }

            WarningType.PURCHASE -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(
                        AppStrings.warningAction,
                    ),
                    pendingIntent,
                )
            }

            WarningType.CONNECT -> {
                builder.addAction(
                    com.applovin.sdk.R.drawable.applovin_ic_warning,
                    context.getString(AppStrings.warningAction),
                    pendingIntent,
                )
            }

            else -> {}
        }
        // Big text lets long content expand beyond the single collapsed line.
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(content))

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8. Creating one again with the same id on each call
        // leaves the sound and vibration settings it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "notification_waring",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(AppConstants.notificationId, builder.build())
    }

    /**
     * Builds and shows an alert dialog for an update. The button handling is finished in
     * onPopupShow, once the dialog's buttons exist.
     */
    fun showUpdateDialog(
        activity: Activity,
        isRequired: Boolean,
        onNegative: (() -> Unit)? = null,
        replaceExisting: Boolean = false,
        themeRes: Int = DialogThemes.DEFAULT,
        title: String = activity.getString(AppStrings.popupTitle),
        message: String = activity.getString(AppStrings.popupMessage),
        model: ForceUpdateModel? = null,
    ) {
        // When replaceExisting is true and a dialog is already tracked, nothing new is shown.
        // checkForceUpdate relies on this to avoid stacking prompts.
        if (replaceExisting && dialog != null) {
            return
        }
        val alertDialog: Dialog? =
            AlertDialog.Builder(activity, themeRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppStrings.positiveButton, null)
                .setNegativeButton(
                    AppStrings.negativeButton,
                ) { dialog, which -> onNegativeClick(onNegative, dialog, which) }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create()
                .apply { dialog = this }
        alertDialog?.apply {
            // A required dialog cannot be closed by the back button or by tapping outside it.
            setCanceledOnTouchOutside(!isRequired)
            setCancelable(!isRequired)
            setOnShowListener { onPopupShow(isRequired, themeRes, activity, model, it) }
            setOnCancelListener { onDialogCancel(it) }
            setOnDismissListener { onDialogDismiss(it) }
            show()
        }
    }

    /**
     * Dismisses first, which clears the dialog field through the dismiss listener, and then runs
     * the caller's callback.
     */
    private fun onNegativeClick(
        onNegative: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        onNegative?.invoke()
    }

    /**
     * Buttons only exist once the dialog is shown, which is why this runs from the show listener.
     * The negative button is hidden for required updates, and the positive text turns white on any
     * non-default theme.
     */
    private fun onPopupShow(
        isRequired: Boolean,
        themeRes: Int,
        activity: Activity,
        model: ForceUpdateModel?,
        dialogInterface: DialogInterface,
    ) {
        (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility =
            if (isRequired) View.GONE else View.VISIBLE
        val button = dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE)
        if (button != null && themeRes != DialogThemes.DEFAULT) {
            button.setTextColor(Color.WHITE)
        }
        button.setOnClickListener {
            onUpdateClick(activity, model, it)
        }
    }

    private fun onUpdateClick(
        activity: Activity,
        model: ForceUpdateModel?,
        it: View?,
    ) {
        // Without a model the URL is an empty string. It is passed to openUrlOrStore as it is.
        activity.openUrlOrStore(model?.url.orEmpty())
    }

    /**
     * Cancel and dismiss both clear the field, so the next showUpdateDialog call with
     * replaceExisting can show a dialog again.
     */
    private fun onDialogCancel(it: DialogInterface) {
        dialog = null
    }

    private fun onDialogDismiss(it: DialogInterface) {
        dialog = null
    }

    /**
     * Returns true only when no update is needed. It returns false when a prompt is started or an
     * optional prompt was already shown. Example: isForceUpdate true, update required by version,
     * isRequire false and isShowPopup true sets updatePopupShown, shows a dialog with a negative
     * button and returns false; later starts return false without checking again.
     */
    fun checkForceUpdate(
        activity: Activity,
        versionCode: Int,
        onNegative: (() -> Unit)? = null
    ): Boolean {
        if (updatePopupShown) {
            return false
        }
        val model = getForceUpdateModel()
        if (model.isForceUpdate && isForceUpdateRequired(model, versionCode)) {
            if (!model.isRequire) {
                updatePopupShown = true
            }
            if (model.isShowPopup) {
                showUpdateDialog(
                    activity,
                    model.isRequire,
                    onNegative,
                    replaceExisting = true,
                    model = model,
                )
            } else {
                // Without a popup, a required update uses the immediate-update helper and an
                // optional one uses the flexible-update helper.
                if (model.isRequire) {
                    AppUpdateHelper.checkImmediateUpdate(appUpdateManager, activity)
                } else {
                    AppUpdateHelper.checkFlexibleUpdate(appUpdateManager, activity)
                }
            }
            return false
        }
        return true
    }

    fun reloadRemoteConfig(
        shouldRetry: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        // Continues when the network check passes or any FirebaseApp is initialised. Otherwise the
        // callback gets false before onConfigLoaded(false, false, false), which is the reverse of
        // the success-path order.
        if (checkNetworkAndReload(this) || FirebaseApp.getApps(this).isNotEmpty()) {
            val remoteConfig = Firebase.remoteConfig
            val configList =
                TrackingParams.run {

                    // The subclass defaults come first, followed by each tracked TrackingParams
                    // pair appended with plus, so the fetch covers both sets of keys.
                    val defValues = remoteConfigDefaults
                    val list = defValues +
                            userSegmentName +
                            forceUpdate +
                            listDeviceTest +
                            adjustJson +
                            isTrackingAdvId +
                            vulcanThreshold +
                            isTrackingOrderId +
                            verifyParam +
                            listSubsExtra
                    list
                }
            RemoteConfigManager.reloadConfig(
                remoteConfig = remoteConfig,
                configList = configList,
                defaultConfigRes = defaultConfigRes,
                shouldRetry = shouldRetry,
            ) { isLoadFromPrevious, isFromCache, isSuccess ->
                logInfo("reloadRemoteConfig $isSuccess")
                // Runs whether or not the fetch succeeded, so billing always gets the current or
                // default values before onConfigLoaded.
                applyStoreConfig()

                if (isSuccess) {
                    // Saves the verify parameter under the billing key only after a successful
                    // fetch.
                    ConfigKeyStore(
                        this,
                        billingKey,
                    ).save(TrackingParams.verifyParam.second.toString())

                    manager.setRemoteConfigLoaded(true)
                    setUserSegmentName(TrackingParams.userSegmentName.second.castTo<String>())
                    // A stored preference flag makes first_open logged once. After that, later
                    // successful loads skip it.
                    if (!manager.context.getAppPreferences().getBoolean(
                            "LOG_FIRST_OPEN",
                            false,
                        )
                    ) {
                        logInfo("Logging first_open")
                        logEvent(VulcanFirstOpenEvent())
                        manager.storeData(
                            "LOG_FIRST_OPEN",
                            true,
                        )
                    }

                    // When enabled, the advertising id is fetched and, if not empty, a purchase
                    // report runs on the IO dispatcher. Errors from the id lookup are ignored.
                    if (TrackingParams.isTrackingAdvId.second.castTo<Boolean>()) {
                        DeviceIdentifiers.advertisingId(this).subscribe(
                            { advertisingId ->
                                if (advertisingId.isNotEmpty()) {
                                    // A new scope is created for each report and is not tied to
                                    // any lifecycle, so the report can outlive the activity that
                                    // triggered the reload.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        PurchaseReporter.reportPurchase(
                                            customerId,
                                            advertisingId,
                                            this@BaseApplication,
                                        )
                                    }
                                }
                            },
                            {},
                        )
                    }
                    // The threshold goes through Number, so an integer or a decimal remote value
                    // both become a Float interval.
                    VersionTracker.instance
                        ?.setIntervalSeconds(TrackingParams.vulcanThreshold.second.castTo<Number>().toFloat())
                }
                onConfigLoaded(isLoadFromPrevious, isFromCache, isSuccess)

                Analytics.post(
                    LoadStatus(
                        isLoadFromPrevious,
                        isSuccess,
                    ),
                )

                // Crashlytics gets a user id only when one is available. Otherwise it keeps
                // whatever it had.
                val userId = DeviceIdentifiers.userIdOf(this)
                userId?.let {
                    FirebaseCrashlytics.getInstance()
                        .setUserId(it)
                }

                // An empty Adjust value becomes "{}", which yields an empty map. Malformed JSON
                // throws, is caught and printed, and skips applyConfig without affecting the
                // callback below.
                try {
                    val jsonString =
                        TrackingParams.adjustJson.second.castTo<String>()
                            .ifEmpty { "{}" }
                    val dataStructure =
                        object : TypeToken<HashMap<String, String>>() {}.type
                    val adjustConfig = Gson().fromJson<HashMap<String, String>>(jsonString, dataStructure)
                    AdjustTracker.applyConfig(adjustConfig)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Called last on the success path, after onConfigLoaded and the analytics post.
                callback?.invoke(isSuccess)
            }
        } else {
            callback?.invoke(false)
            onConfigLoaded(false, false, false)
        }
    }

    /**
     * Pushes the remote and local store settings into billingManager. reloadRemoteConfig and
     * restartBillingManager both call it before billing uses the SKU list.
     */
    private fun applyStoreConfig() {
        billingManager.setLifetime(TrackingParams.isTrackingOrderId.second.castTo<Boolean>())
        billingManager.setSubscriptionExtra(
            isBillingAutoConnect,
            TrackingParams.JsonListParser.parseList(TrackingParams.listSubsExtra.second.castTo<String>())
                .ifEmpty { defaultProductIds },
        )
        // Subscription items from every store config entry are flattened into one list. The in-app
        // items are appended after them, and the combined list replaces the billing SKUs.
        val listSubs = StoreConfigItem.parseList(storeConfigJson).flatMap {
            it.items
        }
        val listIAP = IAPItem.parseList(iapJson).map {
            it.item
        }
        billingManager.updateSkuList(listSubs + listIAP)
    }

    override fun onCreate() {
        // The callbacks and the instance are set before super.onCreate, so anything started during
        // startup can already use instance and see activity events.
        registerLifecycleCallbacks()
        instance = this
        super.onCreate()

        // Each process using WebView needs its own data directory; this must be set before
        // any WebView usage in that process.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                // The main process has the package name as its process name, so it keeps the
                // default WebView directory. Only secondary processes get a suffix.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
