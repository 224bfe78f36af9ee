/*
 * Construction opens a billing connection, and a successful setup runs refreshBillingInfo, which
 * sends one product query and one purchases query per product type. Each pair of async callbacks
 * joins under lock through a pending counter, and only the last callback to finish hands the
 * combined result on. Purchases then go through handlePurchases, which verifies them one by one on
 * an IO coroutine, acknowledges them, and swaps the verified list, the premium flag and the saved
 * premium product in one locked step. The stages, products and purchases reach screens only
 * through LiveData posts, so every writer can run off the main thread.
 */
package ads

import analytics.events.AnalyticsEvent
import analytics.events.AugmentedSkuDetails
import analytics.events.BillingFlowEvent
import analytics.events.ConnectionState
import analytics.events.PurchaseStages
import analytics.events.PurchaseTrackingEvent
import analytics.events.VerifyStatus
import analytics.events.VulcanInAppPurchaseEvent
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.appendSkuDetails
import app.billing.checkPurchaseWhenErrorQuery
import app.billing.currencyCode
import app.billing.getCheapestOfferToken
import app.billing.hasActivePurchases
import app.billing.priceAmount
import app.billing.refreshPremiumState
import app.billing.savePurchaseToPreferences
import app.billing.verifyPurchaseV2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app's connection to Google Play Billing. It connects when created, loads the product details
 * of the SKU list and the user's purchases, and keeps them in LiveData for the screens.
 *
 * The user is premium only while the billing library reports an owned purchase (from a purchases
 * query or from the purchase flow, through this manager's PurchasesUpdatedListener) that passes
 * the purchase verification of app.billing. When the purchases query itself fails, the purchase
 * stored from an earlier successful query is verified instead (checkPurchaseWhenErrorQuery).
 *
 * @param products product id to product type ("subs" or "inapp") of the SKUs known before the
 * store configuration is loaded
 */
class BillingClientManager(
    private val application: Application,
    products: Map<String, String> = emptyMap(),
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Shared with the verification, error-query and save helpers, so they read and write one
     * store.
     */
    val billingStorage = BillingStorage(application)

    /**
     * Connection, product and purchase stages; the object is changed in place and posted again.
     */
    val mutexLiveData = MutableLiveData(PurchaseStages())
    /**
     * The same object as mutexLiveData, exposed read-only.
     */
    val connectionStateLiveData: LiveData<PurchaseStages>
        get() = mutexLiveData

    /**
     * Always posted as a copy of skuDetailsList, so observers never hold the list that later loads
     * change.
     */
    private val productDetails = MutableLiveData<List<AugmentedSkuDetails>>()
    val productDetailsLiveData: LiveData<List<AugmentedSkuDetails>>
        get() = productDetails

    /**
     * Replaced as a whole by handlePurchases, never appended to.
     */
    private val ownedPurchases = MutableLiveData<List<Purchase>>()

    /**
     * The owned purchases (one-time products and subscriptions) that passed verification.
     */
    val inAppPurchasesLiveData: LiveData<List<Purchase>>
        get() = ownedPurchases

    val purchasedLiveData = MutableLiveData(false)
    /**
     * Gets the event of each purchase that fails verification, one post per failing purchase.
     */
    val verifyResultLiveData = MutableLiveData(AnalyticsEvent())

    /**
     * Starts as the keys of the products map; only updateSkuList replaces it.
     */
    var skuList: List<String> = products.keys.toList()
        private set

    /**
     * Product ids whose purchases are looked up among subscriptions.
     */
    var extraSkuList: List<String> = emptyList()
        private set

    /**
     * Written only from purchases the billing library reported (see refreshPremiumState and
     * checkPurchaseWhenErrorQuery).
     */
    @Volatile
    internal var _isPurchased = false

    /**
     * Fallback types for isLifetimeSku when a product's details have not loaded.
     */
    private val productTypes = products
    /**
     * Guards purchases, skuDetailsList and each query's pending counter and result list, which
     * billing callbacks and the IO coroutine reach from different threads.
     */
    private val lock = Any()
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the scope and later verifications.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Grows through appendSkuDetails across loads and is never cleared here.
     */
    private val skuDetailsList = mutableListOf<AugmentedSkuDetails>()
    /**
     * Holds only purchases that passed verification; launchPurchaseFlow searches it for the
     * subscription being replaced.
     */
    private var purchases: List<Purchase> = emptyList()
    private var billingClient: BillingClient? = null
    /**
     * Zero until initService sets it; every verification is passed this resource.
     */
    private var verifyResId = 0
    /**
     * Read only when the service disconnects.
     */
    private var autoConnect = false
    /**
     * Decides isLifetimeSku only for products of no known type.
     */
    private var isLifetime = false

    /**
     * These four are set by updateTrackingInfo and copied into the purchase events; they stay
     * empty until a screen calls it.
     */
    private var screenName = ""
    private var storeLayoutName = ""
    private var dsCondition = ""
    private var extraInfo: Map<String, String> = emptyMap()

    init {
        // Connecting at construction starts billing at once, and onBillingSetupFinished then loads
        // products and purchases.
        startConnection()
    }

    fun isPurchased(): Boolean = _isPurchased

    /**
     * Starts the connection with the verification resource to use; an open connection is kept.
     */
    fun initService(key: String, storeId: Int) {
        // Stored even when the connection is kept, so the next verification uses it.
        verifyResId = storeId
        // A ready client is kept; otherwise the old one is ended before a fresh client takes its
        // place.
        if (billingClient?.isReady == true) return
        billingClient?.endConnection()
        startConnection()
    }

    fun reinitialize(key: String, storeId: Int) {
        initService(key, storeId)
    }

    fun onDestroy() {
        billingClient?.endConnection()
        // With no client, every query and purchase flow returns early until initService connects
        // again.
        billingClient = null
        updateStages { it.connect = ConnectionState.STOP }
    }

    fun setLifetime(isLifetime: Boolean) {
        this.isLifetime = isLifetime
    }

    /**
     * @param autoConnect reconnect by itself when the billing service disconnects
     * @param extraSkuList product ids that are subscriptions
     */
    fun setSubscriptionExtra(autoConnect: Boolean, extraSkuList: List<String>) {
        this.autoConnect = autoConnect
        this.extraSkuList = extraSkuList
    }

    /**
     * Each product id is kept once, in the order of its first appearance.
     */
    fun updateSkuList(skuList: List<String>) {
        // distinct keeps first occurrences, so [a, b, a] becomes [a, b]. The new list is queried
        // at once if the client is connected.
        this.skuList = skuList.distinct()
        querySkuDetailsForTypes()
    }

    fun updateTrackingInfo(
        screenName: String,
        storeLayoutName: String,
        isAutoShow: Boolean,
        dsCondition: String,
        storeType: String,
        extraInfo: Map<String, String>,
    ) {
        this.screenName = screenName
        this.storeLayoutName = storeLayoutName
        this.dsCondition = dsCondition
        this.extraInfo = extraInfo
    }

    fun refreshBillingInfo() {
        querySkuDetailsForTypes()
        refreshPurchases()
    }

    /**
     * Queries the details of every SKU as a subscription and as a one-time product; Play answers
     * each id under its own type.
     */
    fun querySkuDetailsForTypes() {
        // Returns quietly until connected; the setup callback runs it again.
        val client = billingClient?.takeIf { it.isReady } ?: return
        val ids = skuList
        // An empty list sends no query and leaves the product stage as it was.
        if (ids.isEmpty()) return
        val types = listOf(ProductType.SUBS, ProductType.INAPP)
        val found = mutableListOf<ProductDetails>()
        // Two queries are out, and the callback that brings this to zero reports both. A failed
        // type sets failed, yet the other type's products are still kept.
        var pending = types.size
        var failed = false
        types.forEach { type ->
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(ids.map { id ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(type)
                        .build()
                })
                .build()
            client.queryProductDetailsAsync(params) { result, list ->
                synchronized(lock) {
                    // A null product list counts as none.
                    if (result.responseCode == BillingResponseCode.OK) found.addAll(list.orEmpty()) else failed = true
                    pending--
                    if (pending == 0) onProductDetailsLoaded(found, failed)
                }
            }
        }
    }

    fun refreshPurchases() {
        val client = billingClient?.takeIf { it.isReady } ?: return
        val types = listOf(ProductType.INAPP, ProductType.SUBS)
        val found = mutableListOf<Purchase>()
        var pending = types.size
        var failed = false
        types.forEach { type ->
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            client.queryPurchasesAsync(params) { result, list ->
                synchronized(lock) {
                    // A failure of either type sends the whole result down the failure path,
                    // dropping the other type's purchases.
                    if (result.responseCode == BillingResponseCode.OK) found.addAll(list) else failed = true
                    pending--
                    if (pending == 0) onPurchasesLoaded(found, failed)
                }
            }
        }
    }

    fun launchPurchaseFlow(activity: Activity, sku: AugmentedSkuDetails, oldToken: String?) {
        val details = sku.skuDetails
        val client = billingClient?.takeIf { it.isReady }
        if (client == null) {
            // Logged under the product type, and no flow is started.
            logEvent(BillingFlowEvent(details.productType, "Billing client is not ready"))
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        if (details.productType == ProductType.SUBS) {
            // A subscription flow needs an offer token; the helper picks the cheapest offer.
            productParams.setOfferToken(getCheapestOfferToken(details.subscriptionOfferDetails))
        }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build()))
        // oldToken names the subscription being replaced, by product id or purchase token
        val oldPurchase = if (details.productType == ProductType.SUBS && oldToken != null) {
            synchronized(lock) {
                // Matches the old subscription by product id or token among the verified
                // purchases. It is read under lock because handlePurchases swaps the list.
                purchases.firstOrNull { it.products.contains(oldToken) || it.purchaseToken == oldToken }
            }
        } else {
            null
        }
        // There is no replacement when the old purchase already holds the chosen product, so
        // buying the same plan again starts a plain flow.
        if (oldPurchase != null && !oldPurchase.products.contains(details.productId)) {
            // The new plan starts at once and the old plan's unused time is credited.
            flowParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchase.purchaseToken)
                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                    .build()
            )
        }
        val result = client.launchBillingFlow(activity, flowParams.build())
        // Only a failed launch is logged here; the purchase itself arrives in onPurchasesUpdated.
        if (result.responseCode != BillingResponseCode.OK) {
            logEvent(BillingFlowEvent(details.productType, result.debugMessage))
        }
    }

    /**
     * Opens the Play Store page where the user manages the subscription of productId (from the
     * application context, so in a new task) and returns its intent.
     */
    fun createSubscriptionIntent(productId: String): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=${application.packageName}"),
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also(application::startActivity)

    /**
     * Back from the Play Store (the subscription page): the purchases may have changed.
     */
    fun onActivityResult() {
        refreshPurchases()
    }

    fun findInAppPurchases(productId: String): List<Purchase> = synchronized(lock) {
        // A purchase holding several products is returned for each of its ids.
        purchases.filter { it.products.contains(productId) }
    }

    fun findSubscriptionPurchases(productId: String): List<Purchase> = synchronized(lock) {
        // A product counted as lifetime returns nothing even when a purchase holds it.
        purchases.filter { it.products.contains(productId) && !isLifetimeSku(productId) }
    }

    /**
     * A one-time product, by its loaded details, else by the type it was given with, else by the
     * lifetime setting for a product that is not a known subscription.
     */
    fun isLifetimeSku(productId: String?): Boolean {
        if (productId == null) return false
        // Loaded details win over the given type: an id given as subs whose details say inapp
        // counts as lifetime.
        val type = synchronized(lock) {
            skuDetailsList.firstOrNull { it.skuDetails.productId == productId }?.skuDetails?.productType
        } ?: productTypes[productId]
        // With no type known, isLifetime true and an id outside extraSkuList give true, while an
        // id in extraSkuList gives false.
        return if (type != null) type == ProductType.INAPP else isLifetime && !extraSkuList.contains(productId)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            updateStages { it.connect = ConnectionState.CONNECTED }
            // Runs after every successful setup, reconnects included, so products and purchases
            // are reloaded each time.
            refreshBillingInfo()
        } else {
            // A failed setup starts no retry here.
            updateStages { it.connect = ConnectionState.CONNECT_FAIL }
        }
    }

    override fun onBillingServiceDisconnected() {
        updateStages { it.connect = ConnectionState.STOP }
        if (autoConnect) {
            // The same client reconnects with this manager as listener. With autoConnect off, the
            // stage stays STOP until initService.
            billingClient?.startConnection(this)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // An OK result without purchases changes nothing.
                if (purchases.isNullOrEmpty()) return
                val current = synchronized(lock) { this.purchases }
                // New purchases are those whose token is not yet known, so a repeated report is
                // not tracked twice.
                val added = purchases.filter { purchase -> current.none { it.purchaseToken == purchase.purchaseToken } }
                // Known purchases are verified again together with the new ones, because
                // handlePurchases replaces the whole list.
                handlePurchases(current + added, added.map { it.purchaseToken }.toSet())
            }
            BillingResponseCode.USER_CANCELED -> Unit
            // The item is already owned, so reloading purchases from Play verifies and stores the
            // owned one.
            BillingResponseCode.ITEM_ALREADY_OWNED -> refreshPurchases()
            else -> logEvent(BillingFlowEvent(billingResult.responseCode.toString(), billingResult.debugMessage))
        }
    }

    private fun startConnection() {
        // Pending purchases are enabled here; handlePurchases leaves them out until they become
        // PURCHASED.
        val client = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient = client
        client.startConnection(this)
    }

    private fun updateStages(change: (PurchaseStages) -> Unit) {
        // Mutates the current stage object in place and posts it, so this works from billing
        // threads, and a field set earlier stays set.
        val stages = mutexLiveData.value ?: PurchaseStages()
        change(stages)
        mutexLiveData.postValue(stages)
    }

    private fun onProductDetailsLoaded(found: List<ProductDetails>, failed: Boolean) {
        // Runs under lock from the query callback, so the append cannot race other readers of
        // skuDetailsList.
        appendSkuDetails(skuDetailsList, found)
        productDetails.postValue(skuDetailsList.toList())
        updateStages {
            it.product = if (failed) ConnectionState.LOAD_PRODUCT_FAIL else ConnectionState.LOAD_PRODUCT_SUCCESS
        }
    }

    private fun onPurchasesLoaded(found: List<Purchase>, failed: Boolean) {
        if (failed) {
            updateStages { it.purchase = ConnectionState.LOAD_PURCHASE_FAIL }
            // The stored purchase is verified instead; the purchases and the premium flag kept
            // here are left as they were.
            checkPurchaseWhenErrorQuery(application, verifyResId, skuDetailsList.toList(), billingStorage)
            return
        }
        // There are no new tokens, so a reload tracks no purchase events.
        handlePurchases(found, emptySet())
    }

    /**
     * Keeps the owned purchases that pass verification, acknowledges them, and updates the premium
     * state. newTokens are the purchases just made, which are also tracked.
     */
    private fun handlePurchases(candidates: List<Purchase>, newTokens: Set<String>) {
        // Pending and other non-PURCHASED states are dropped, so they are neither owned nor
        // acknowledged.
        val owned = candidates.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        scope.launch {
            // Purchases are verified one after another, since first suspends on each flow before
            // the next one starts.
            val valid = owned.filter { purchase ->
                val productId = purchase.products.lastOrNull()
                // Only the first event of each verification counts; an exception becomes
                // VERIFY_IGNORE, which keeps the purchase.
                val event = verifyPurchaseV2(
                    billingStorage,
                    application,
                    verifyResId,
                    purchase,
                    TrackingParams.verifyPurchaseApi.second == true,
                    isLifetimeSku(productId),
                ).catch {
                    emit(AnalyticsEvent(VerifyStatus.VERIFY_IGNORE))
                }.first()
                // Success and ignore keep the purchase; any other status drops it and posts the
                // event.
                val isValid = event.verifyStatus == VerifyStatus.VERIFY_SUCCESS ||
                    event.verifyStatus == VerifyStatus.VERIFY_IGNORE
                if (!isValid) {
                    verifyResultLiveData.postValue(event)
                } else if (purchase.purchaseToken in newTokens) {
                    // Tracked only when just bought and valid, so reloads and failed checks log no
                    // purchase.
                    trackPurchase(purchase, event)
                }
                isValid
            }
            // Only verified purchases are acknowledged. A failed acknowledgement is tried again on
            // the next load, because the purchase stays unacknowledged.
            valid.filter { !it.isAcknowledged }.forEach { acknowledge(it) }
            // The purchases, the LiveData, the flag and the saved product change in one locked
            // step, so readers under lock never mix two runs.
            synchronized(lock) {
                purchases = valid
                ownedPurchases.postValue(valid)
                _isPurchased = hasActivePurchases(valid)
                // The last product of the last valid purchase; null when none passed.
                val productPremium = valid.lastOrNull()?.products?.lastOrNull()
                refreshPremiumState(skuDetailsList, productPremium)
                val premiumSku = skuDetailsList.firstOrNull { it.skuDetails.productId == productPremium }
                // a purchase whose details are not loaded yet keeps the stored one
                if (premiumSku != null || productPremium == null) {
                    savePurchaseToPreferences(premiumSku, billingStorage)
                }
                // Posted again so observers get the entries as refreshPremiumState left them.
                productDetails.postValue(skuDetailsList.toList())
            }
        }
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingResponseCode.OK) {
                logEvent(BillingFlowEvent("acknowledge", result.debugMessage))
            }
        }
    }

    private fun trackPurchase(purchase: Purchase, event: AnalyticsEvent) {
        // A purchase without product ids is not tracked.
        val productId = purchase.products.lastOrNull() ?: return
        val details = synchronized(lock) {
            // When products have not loaded, the details are null and the payment event gets a
            // null price and currency.
            skuDetailsList.firstOrNull { it.skuDetails.productId == productId }?.skuDetails
        }
        logEvent(
            VulcanInAppPurchaseEvent(
                screenName,
                storeLayoutName,
                productId,
                dsCondition,
                extraInfo,
                productId,
                event.paymentState.name,
                event.purchaseType.name,
            )
        )
        logPaymentEvent(
            PurchaseTrackingEvent(
                productId,
                purchase.orderId,
                purchase.signature,
                purchase.purchaseToken,
                details?.priceAmount,
                details?.currencyCode,
                productId,
                purchase.purchaseTime,
                event.paymentState.name,
                event.purchaseType.name,
                dsCondition,
            ),
            isLifetimeSku(productId),
        )
    }
}
