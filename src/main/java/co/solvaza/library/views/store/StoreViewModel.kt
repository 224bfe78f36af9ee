/*
 * Exposes the billing manager's LiveData to the store fragment and passes purchase requests
 * straight through; it keeps no state of its own.
 */
package co.solvaza.library.views.store

import ads.BillingClientManager
import analytics.events.AugmentedSkuDetails
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase

/**
 * The store fragment's view of the billing manager: the loaded products, the owned purchases, and
 * the purchase of one product.
 */
class StoreViewModel(
    application: Application,
    private val billingClientManager: BillingClientManager,
) : AndroidViewModel(application) {

    /**
     * The getter reads the manager's LiveData on every access, so observers attach to the
     * manager's own stream.
     */
    val skuListLiveData: LiveData<List<AugmentedSkuDetails>>
        get() = billingClientManager.productDetailsLiveData

    val purchaseListLiveData: LiveData<List<Purchase>>
        get() = billingClientManager.inAppPurchasesLiveData

    fun launchPurchase(activity: Activity, sku: AugmentedSkuDetails) {
        // The third argument of launchPurchaseFlow is always null from here.
        billingClientManager.launchPurchaseFlow(activity, sku, null)
    }
}
