/*
 * setup connects the adapter to the recycler view, sends the tracking fields to the billing
 * manager, and observes its product and purchase live data for as long as the fragment's view
 * exists. Each product update is turned into SkuInfo items paired with their IAP entries. The
 * items are then filtered for display, put in the adapter and passed to the subclass. Each
 * purchase update goes to the subclass unchanged.
 */
package ai.metaverse.ds.emulator.ui.ds_ob.mario

import ads.BillingClientManager
import analytics.events.AugmentedSkuDetails
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.Purchase
import skulist.BaseSkuAdapter

/**
 * Binds a paywall fragment (the DS-OB pages of the onboardings) to the billing manager: lists the
 * loaded products of the store configuration in the adapter and reports product and purchase
 * updates while the fragment's view lives.
 *
 * @param isTrialEligible the paywall shows its product list at all
 * @param hasPaywallConfig the list follows the direct store of the store configuration; without
 * it every loaded product is shown
 */
abstract class BillingListener(
    private val context: Fragment,
    private val storeViewModel: BillingClientManager,
    private val adapter: BaseSkuAdapter<*>,
    private val isTrialEligible: Boolean,
    private val hasPaywallConfig: Boolean,
    private val recyclerView: RecyclerView?,
    private val className: String,
    private val parentTag: String,
    private val autoShow: Boolean,
    private val dsCondition: String,
    private val extraInfo: Map<String, String>,
) {

    abstract fun onPurchasesUpdated(purchaseList: List<Purchase>)

    abstract fun onSkuDetailsUpdated(fullSkuDetails: List<SkuInfo>, showingSkuDetails: List<SkuInfo>)

    fun setup() {
        recyclerView?.let { adapter.setupRecyclerView(it) }
        storeViewModel.updateTrackingInfo(className, parentTag, autoShow, dsCondition, "", extraInfo)
        // viewLifecycleOwner exists only between onCreateView and onDestroyView, so setup must be
        // called in that window; the observers stop when the view is destroyed.
        val owner = context.viewLifecycleOwner
        storeViewModel.productDetailsLiveData.observe(owner) { details ->
            val fullSkuDetails = toSkuInfo(details.orEmpty())
            // Without trial eligibility the adapter is emptied, but the subclass still receives
            // the full list.
            val showingSkuDetails = if (isTrialEligible) showing(fullSkuDetails) else emptyList()
            adapter.replaceItems(showingSkuDetails)
            onSkuDetailsUpdated(fullSkuDetails, showingSkuDetails)
        }
        storeViewModel.inAppPurchasesLiveData.observe(owner) { purchases ->
            onPurchasesUpdated(purchases.orEmpty())
        }
    }

    private fun toSkuInfo(details: List<AugmentedSkuDetails>): List<SkuInfo> {
        val iapItems = IAPItem.parseList(BaseApplication.instance.iapJson)
        return details.map { detail ->
            SkuInfo(detail, iapItems.firstOrNull { it.item == detail.skuDetails.productId })
        }
    }

    /**
     * The products of the direct store, in its order; ids with no loaded product are left out.
     */
    private fun showing(full: List<SkuInfo>): List<SkuInfo> {
        if (!hasPaywallConfig) return full
        val store = StoreConfigItem.parseList(BaseApplication.instance.storeConfigJson)
            .firstOrNull { it.enabled && it.type == StoreConfigItem.defaultConfigKey() }
        return store?.items.orEmpty().mapNotNull { id ->
            full.firstOrNull { it.sku.skuDetails.productId == id }
        }
    }
}
