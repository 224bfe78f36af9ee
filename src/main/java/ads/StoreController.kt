/*
 * A subclass supplies the two callbacks and calls start once. The observers are bound to the
 * activity's lifecycle, so updates stop when the activity is destroyed. Each product update
 * rebuilds the full list joined with the parsed IAP entries, narrows it to the enabled store's
 * ids, and gives both lists to the adapter and the callback. getStatusEvent reads those cached
 * lists and the manager's current stages, so it reflects the last update delivered.
 */
package ads

import analytics.events.AugmentedSkuDetails
import analytics.events.ConnectionState
import analytics.events.FirebaseStatus
import analytics.events.StoreStatus
import analytics.events.VulcanDsIapStatusEvent
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.Purchase
import skulist.BaseSkuAdapter

/**
 * Binds a store screen (an activity) to the billing manager: lists the loaded products of the
 * store configuration in the adapter and reports product and purchase updates while the activity
 * lives. The activity twin of ui.ds_ob.mario.BillingListener.
 *
 * @param isStoreEnabled the screen shows its product list at all
 * @param storeConfigKey the type of the store of the store configuration whose products are shown
 */
abstract class StoreController(
    private val context: ComponentActivity,
    private val storeConfig: BillingClientManager,
    private val itemAdapter: BaseSkuAdapter<*>,
    private val isStoreEnabled: Boolean,
    private val storeConfigKey: String,
    private val recyclerView: RecyclerView?,
    private val tag: String,
    private val screenName: String,
    private val autoShow: Boolean,
    private val dsCondition: String,
    private val extraInfo: Map<String, String>,
) {
    /**
     * Kept between updates for getStatusEvent and storeStatus.
     */
    private var fullSkuDetails: List<SkuInfo> = emptyList()
    private var showingSkuDetails: List<SkuInfo> = emptyList()

    abstract fun onPurchasesUpdated(purchaseList: List<Purchase>)

    abstract fun onSkuDetailsLoaded(fullSkuDetails: List<SkuInfo>, showingSkuDetails: List<SkuInfo>)

    /**
     * Calling start twice adds a second pair of observers.
     */
    fun start() {
        recyclerView?.let { itemAdapter.setupRecyclerView(it) }
        // The tag is passed as the store layout name that the manager copies into purchase events.
        storeConfig.updateTrackingInfo(screenName, tag, autoShow, dsCondition, storeConfigKey, extraInfo)
        // With the activity as owner, updates are delivered only while it is started, and the
        // observer is removed on destroy.
        storeConfig.productDetailsLiveData.observe(context) { details ->
            fullSkuDetails = toSkuInfo(details.orEmpty())
            // A disabled store shows nothing, yet fullSkuDetails still counts what billing loaded.
            showingSkuDetails = if (isStoreEnabled) showing(fullSkuDetails) else emptyList()
            itemAdapter.replaceItems(showingSkuDetails)
            onSkuDetailsLoaded(fullSkuDetails, showingSkuDetails)
        }
        storeConfig.inAppPurchasesLiveData.observe(context) { purchases ->
            onPurchasesUpdated(purchases.orEmpty())
        }
    }

    /**
     * The state of the store when the screen closes: how many products the configuration names,
     * how many of them have an IAP entry, how many were shown and how many the billing library
     * loaded, with the state of the remote config and of the billing connection.
     */
    fun getStatusEvent(): VulcanDsIapStatusEvent {
        val configIds = store()?.items.orEmpty()
        // The IAP and store JSON are parsed again on each call.
        val iapIds = IAPItem.parseList(BaseApplication.instance.iapJson).map { it.item }
        val firebaseStatus = if (BillingStorage(context).isRemoteConfigLoaded()) {
            FirebaseStatus.LOADED
        } else {
            FirebaseStatus.NOT_LOADED
        }
        // Config ids [a, b, c] with IAP entries for a and c give 3 and 2 for the first two counts.
        return VulcanDsIapStatusEvent(
            configIds.size,
            configIds.count { it in iapIds },
            showingSkuDetails.size,
            fullSkuDetails.size,
            firebaseStatus,
            storeStatus(),
            dsCondition,
        )
    }

    private fun storeStatus(): StoreStatus {
        // No stage object yet reads as loading.
        val stages = storeConfig.connectionStateLiveData.value ?: return StoreStatus.LOADING
        // Order matters: a connect failure wins over the product state, and a successful load with
        // no products reads EMPTY before SUCCESS is tried.
        return when {
            stages.connect == ConnectionState.CONNECT_FAIL -> StoreStatus.CONNECT_FAIL
            stages.product == ConnectionState.LOAD_PRODUCT_FAIL -> StoreStatus.LOAD_FAIL
            stages.product == ConnectionState.LOAD_PRODUCT_SUCCESS && fullSkuDetails.isEmpty() -> StoreStatus.EMPTY
            stages.product == ConnectionState.LOAD_PRODUCT_SUCCESS -> StoreStatus.SUCCESS
            else -> StoreStatus.LOADING
        }
    }

    private fun toSkuInfo(details: List<AugmentedSkuDetails>): List<SkuInfo> {
        val iapItems = IAPItem.parseList(BaseApplication.instance.iapJson)
        // A product without an IAP entry gets null for it.
        return details.map { detail ->
            SkuInfo(detail, iapItems.firstOrNull { it.item == detail.skuDetails.productId })
        }
    }

    /**
     * Takes the first enabled store of the key; with none, no products are shown.
     */
    private fun store(): StoreConfigItem? =
        StoreConfigItem.parseList(BaseApplication.instance.storeConfigJson)
            .firstOrNull { it.enabled && it.type == storeConfigKey }

    /**
     * The products of the configured store, in its order; ids with no loaded product are left out.
     */
    private fun showing(full: List<SkuInfo>): List<SkuInfo> =
        store()?.items.orEmpty().mapNotNull { id ->
            full.firstOrNull { it.sku.skuDetails.productId == id }
        }
}
