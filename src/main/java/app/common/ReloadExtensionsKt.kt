/*
 * Keeps the app's startup data loaded: remote config, the billing connection, product details and
 * purchases are retried in a background loop until each succeeds or runs out of attempts.
 * firstSetup starts the trackers and billing, arms a timeout flow, and feeds three sources into
 * remoteConfigLiveData that mark the purchase flow completed, or processing once the timeout
 * fires. It then calls checkReloadData, which runs flowReloadData on an IO coroutine. Each pass
 * reads the current states, starts the requests still needed and throws to ask for another pass;
 * retryWhen waits and reruns it. The counters, reloadJob and reloadFlag are process-wide state
 * shared by every pass; the no-network path zeroes the counters.
 */
package app.common

import ads.AdjustTracker
import analytics.Analytics
import ads.FirebaseSetup
import ads.LoadState
import ads.setAppVersion
import analytics.events.ConnectionState
import analytics.events.PurchaseFlowState
import analytics.events.PurchaseStages
import analytics.events.WrappedCauseIoException
import analytics.events.WrappedIoError
import analytics.events.WrappedIoFailure
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.BaseApplication
import app.billing.NetworkChecker
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import config.AppConstants
import events.NetworkAvailableEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

/**
 * Attempt counters shared by every pass; each is compared with AppConstants.maxRetryCount or
 * maxVerifyAttempts to decide whether a failure still triggers another pass.
 */
var purchaseSuccessRetryCount = 0
var purchaseFailRetryCount = 0
var connectRetryCount = 0
var productRetryCount = 0
var reloadRetryCount = 0

/**
 * Read through isActive by checkReloadData and checkNetworkAndReload, so a new loop is not started
 * while one runs.
 */
var reloadJob: Job? = null
    private set

/**
 * Set true when the network is missing, so a later pass with config loaded reloads ads, or clears
 * the flag when ads can't be requested.
 */
val reloadFlag = MutableLiveData<Boolean>()

fun BaseApplication.checkReloadData(context: Context) {
    Log.d("BaseApplication", "checkReloadData")
    if (reloadJob?.isActive == true) {
        return
    }
    reloadJob = CoroutineScope(Dispatchers.IO).launch {
        flowReloadData()
            // missing network is retried after 5 s, other failures after 10 s; only IO errors are retried
            .retryWhen { cause, _ ->
                delay(if (cause is WrappedIoError) 5000L else 10000L)
                // The delay runs before the decision, so a non-IOException also waits 10 s before
                // reaching catch.
                cause is IOException
            }
            .catch { Log.d("BaseApplication", "FlowReloadData catch " + it.message) }
            .collect { loaded ->
                Log.d("BaseApplication", "FlowReloadData checkReloadData collect $loaded")
                // cancel only marks the coroutine cancelled; the checks below don't suspend, so
                // they still run. flowReloadData emits once, so the loop ends here.
                this@launch.cancel()
                val stages = BaseApplication.instance.billingManager.connectionStateLiveData.value
                // Unlike isAllLoaded, this also requires the billing connection to be CONNECTED.
                if (stages?.connect == ConnectionState.CONNECTED &&
                    stages?.purchase == ConnectionState.LOAD_PURCHASE_SUCCESS &&
                    stages?.product == ConnectionState.LOAD_PRODUCT_SUCCESS
                ) {
                    context.onReloadCompleted()
                }
            }
    }
}

/**
 * Remote config, products and purchases must all have succeeded; a null stages gives false, and
 * the connect state is not checked.
 */
fun isAllLoaded(loadState: LoadState?, stages: PurchaseStages?): Boolean {
    return loadState == LoadState.LOAD_SUCCESS &&
        stages?.product == ConnectionState.LOAD_PRODUCT_SUCCESS &&
        stages?.purchase == ConnectionState.LOAD_PURCHASE_SUCCESS
}

fun BaseApplication.firstSetup(app: BaseApplication) {
    // emits false, then true once the setup timeout has elapsed
    val job = CoroutineScope(Dispatchers.IO).launch {
        // With pollIntervalSeconds = 3, false is posted at once and true after three one-second
        // delays; zero or less posts true right after false.
        flow {
            emit(false)
            var remaining = pollIntervalSeconds
            while (remaining > 0) {
                delay(1000L)
                remaining--
            }
            emit(true)
        }.collect { loadingLiveData.postValue(it) }
    }
    CoroutineScope(Dispatchers.Default).launch {
        val userId = this@firstSetup.userId
        if (userId != null) {
            initAppsFlyer(userId)
        }
        FirebaseSetup.setup(app, Firebase.analytics, null, isAnalyticsEnabled)
        AdjustTracker.setup(app, storeKey, isAnalyticsEnabled, privacyConfig?.mappings, environment, adjustAppSecret)
        paymentProvider.trackInstallReferrer()
        val version: String = if (isInternalBuild) {
            "0"
        } else {
            getPackageInfo()?.versionName ?: ""
        }
        setAppVersion(version)
        app.reloadRemoteConfig(false)
        app.restartBillingManager()
    }
    // This source and the next mirror each other, so completion is detected whichever of the
    // config state or the billing stages arrives last.
    remoteConfigLiveData.addSource(stateLiveData) { loadState ->
        if (!isAllLoaded(loadState, billingManager.connectionStateLiveData.value)) {
            return@addSource
        }
        // When a value exists, that object is mutated in place and then posted again.
        val state = remoteConfigLiveData.value ?: PurchaseFlowState()
        // Completion is recorded once; after the timeout sets processing, these sources no longer
        // mark it completed.
        if (!state.completed && !state.processing) {
            // Stops the timer so loadingLiveData never reports a timeout after completion.
            job.cancel()
            state.state = loadState
            state.stages = billingManager.connectionStateLiveData.value
            state.completed = true
            remoteConfigLiveData.postValue(state)
        }
    }
    remoteConfigLiveData.addSource(billingManager.connectionStateLiveData) { stages ->
        if (!isAllLoaded(stateLiveData.value, stages)) {
            return@addSource
        }
        val state = remoteConfigLiveData.value ?: PurchaseFlowState()
        if (!state.completed && !state.processing) {
            job.cancel()
            state.state = stateLiveData.value
            state.stages = stages
            state.completed = true
            remoteConfigLiveData.postValue(state)
        }
    }
    remoteConfigLiveData.addSource(loadingLiveData) { timedOut ->
        val state = remoteConfigLiveData.value ?: PurchaseFlowState()
        state.state = stateLiveData.value
        state.stages = billingManager.connectionStateLiveData.value
        // State and stages are copied into the object even when nothing is posted.
        if (!state.completed && timedOut!!) {
            state.processing = true
            remoteConfigLiveData.postValue(state)
        }
    }
    // Started after the sources are attached, so the results of the first pass are observed.
    checkReloadData(app)
}

fun BaseApplication.flowReloadData(): Flow<Boolean> = flow {
    Log.d(
        "BaseApplication",
        "flowReloadData"
    )

    // Snapshot taken once per pass; the billing callback below also acts on these values.
    val stages = billingManager.connectionStateLiveData.value
    val loadState = stateLiveData.value

    // Inside a running loop reloadJob is active, so this only reports connectivity.
    val networkConnection = checkNetworkAndReload(this@flowReloadData)
    if (!networkConnection) {
        reloadFlag.postValue(true)

        // Zeroing the counters gives every step its full retry budget once the network returns.
        purchaseSuccessRetryCount = 0
        purchaseFailRetryCount = 0
        connectRetryCount = 0
        productRetryCount = 0
        reloadRetryCount = 0
        throw WrappedIoError()
    } else if (loadState == LoadState.START || loadState == LoadState.LOAD_FAIL || loadState == LoadState.LOAD_DEFAULT) {
        // The callback runs later, while this pass throws at once; its results are only seen by
        // the next pass.
        reloadRemoteConfig(false, { canRequest ->
            if (canRequest) {
                if (reloadFlag.value == true) {

                    val controller = analyticsTracker
                    if (controller != null && controller.canRequestAds()) {
                        controller.loadAds()
                    } else {
                        reloadFlag.value = false
                    }

                }
                CoroutineScope(Dispatchers.IO).launch {
                    if (stages?.connect == ConnectionState.STOP || stages?.connect == ConnectionState.CONNECT_FAIL) {
                        billingManager.onDestroy()
                        billingManager.reinitialize(
                            billingKey,
                            storeId
                        )
                        connectRetryCount++
                    } else {
                        billingManager.refreshBillingInfo()
                    }

                }
            }
        })
        // WrappedIoFailure is retried after 10 s only if it is an IOException.
        reloadRetryCount++
        throw WrappedIoFailure()
    } else if (loadState == LoadState.LOAD_SUCCESS) {
        if (reloadFlag.value == true) {

            val controller = analyticsTracker
            if (controller != null && controller.canRequestAds()) {
                // This pass runs on an IO thread; ads load on the main thread.
                runOnMainThread { controller.loadAds() }
            } else {
                reloadFlag.postValue(false)
            }

        }
        // Rebuilds the billing client while attempts remain and retries at once, skipping the
        // product and purchase steps for this pass.
        if ((stages?.connect == ConnectionState.STOP || stages?.connect == ConnectionState.CONNECT_FAIL)) {
            if (connectRetryCount < AppConstants.maxRetryCount) {
                billingManager.onDestroy()
                billingManager.reinitialize(billingKey, storeId)
                connectRetryCount++
                throw IOException()
            }
        }

        val productDetailsValues =
            billingManager.productDetailsLiveData.value
        // An empty or null product list counts as a failure, like LOAD_PRODUCT_FAIL.
        if (stages?.product == ConnectionState.LOAD_PRODUCT_FAIL || productDetailsValues.isNullOrEmpty()) {
            if (productRetryCount < AppConstants.maxRetryCount) {
                billingManager.querySkuDetailsForTypes()
                productRetryCount++
            }
        }
        if (stages?.purchase == ConnectionState.LOAD_PURCHASE_FAIL) {
            if (purchaseFailRetryCount < AppConstants.maxRetryCount) {
                billingManager.refreshPurchases()
                purchaseFailRetryCount++
            }
        }
        if (stages?.purchase == ConnectionState.LOAD_PURCHASE_SUCCESS) {
            // Purchases loaded, yet nothing owned: refreshes up to maxVerifyAttempts times in case
            // the ownership result lags.
            if (purchaseSuccessRetryCount < AppConstants.maxVerifyAttempts && !billingManager.isPurchased()) {
                System.out.println("BaseApplication " + purchaseSuccessRetryCount)
                billingManager.refreshPurchases()
                purchaseSuccessRetryCount++
            }
        }
    }
    // Each check below throws while its counters allow; once they are spent the pass falls
    // through, and emit(true) can be reached with steps still failing.
    if (loadState != LoadState.LOAD_SUCCESS) {
        if (reloadRetryCount < AppConstants.maxRetryCount) {
            throw IOException()
        }
    }
    val productDetailsValues =
        billingManager.productDetailsLiveData.value
    if (billingManager.skuList.isEmpty() || productDetailsValues.isNullOrEmpty()) {
        // Uses ||: with maxRetryCount 3, connectRetryCount 3 and productRetryCount 1 still
        // retries, because product attempts remain.
        if (connectRetryCount < AppConstants.maxRetryCount || productRetryCount < AppConstants.maxRetryCount) {
            throw IOException()
        }
    }
    // Throws while verification attempts remain and nothing is owned, even when the stages report
    // success.
    if (purchaseSuccessRetryCount < AppConstants.maxVerifyAttempts && !billingManager.isPurchased()) {
        throw WrappedCauseIoException()
    }
    if (stages?.purchase != ConnectionState.LOAD_PURCHASE_SUCCESS) {
        // Uses &&: with maxRetryCount 3, connectRetryCount 1 and purchaseFailRetryCount 3 stops
        // retrying, because either spent counter ends it.
        if (connectRetryCount < AppConstants.maxRetryCount && purchaseFailRetryCount < AppConstants.maxRetryCount) {
            throw IOException()
        }
    }

    if (stages?.product != ConnectionState.LOAD_PRODUCT_SUCCESS) {
        if (connectRetryCount < AppConstants.maxRetryCount && productRetryCount < AppConstants.maxRetryCount) {
            throw IOException()
        }
    }

    // The only emission, which tells checkReloadData to end the loop.
    emit(true)

}

/**
 * Returns the current connectivity; when offline and a context is given, it also starts the reload
 * loop so loading resumes on its own.
 */
fun checkNetworkAndReload(context: Context?): Boolean {
    val connected = NetworkChecker.isConnected(context)
    if (!connected) {
        // without network, start the reload loop unless it is already running
        if (reloadJob?.isActive != true && context != null) {
            BaseApplication.instance.checkReloadData(context)
        }
    }
    return connected
}

/**
 * The reload loop ended with billing loaded: screens waiting for the network on the bus
 * (NoNetworkActivity) may close.
 */
fun Context.onReloadCompleted() {
    Analytics.post(NetworkAvailableEvent())
}
