/*
 * Gives Epoxy row models shared billing plumbing. Product lists are filtered from the billing
 * manager's current productDetailsLiveData value, observePurchases subscribes to it through the
 * lifecycle owner, and purchase forwards a choice to onEvent with the fixed page name. The
 * generated models inject these fields, so billingClientManager and lifecycleOwner must be set
 * before binding; otherwise the lists come back empty and observation is skipped.
 */
package shared

import ads.BillingClientManager
import analytics.events.AugmentedSkuDetails
import androidx.lifecycle.LifecycleOwner
import app.billing.recurringPeriod
import co.solvaza.library.objects.SkuInfo
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.android.billingclient.api.BillingClient

/**
 * Base of the premium rows on Home (lifetime, monthly and weekly plans). The generated models set
 * the billing manager, the lifecycle owner the products are observed with, and onEvent, which gets
 * the product a tap on "buy" chose with the page name. A row shows the products of its kind among
 * those the billing library has loaded; with no billing manager or owner it shows none.
 */
abstract class BaseEpoxyModel<T : EpoxyHolder> : EpoxyModelWithHolder<T>() {
    @JvmField
    var billingClientManager: BillingClientManager? = null

    @JvmField
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Gets the chosen product and PAGE_NAME; while it is null, a tap on buy does nothing.
     */
    @JvmField
    var onEvent: Function2<in AugmentedSkuDetails, in String, Unit>? = null

    /** The one-time (lifetime) products. */
    val skus: List<String>
        get() = productIds { it.skuDetails.productType == BillingClient.ProductType.INAPP }

    /** The monthly subscriptions. */
    fun getSkuList(): List<String> = productIds { it.skuDetails.recurringPeriod == MONTHLY }

    /** The weekly subscriptions. */
    fun getWeeklySkuList(): List<String> = productIds { it.skuDetails.recurringPeriod == WEEKLY }

    /**
     * Reads the LiveData's current value once instead of observing it, so a call before products
     * load returns an empty list; for example, products with periods P1M and P1W plus one in-app
     * product give one id to each of the three lists.
     */
    private fun productIds(kind: (AugmentedSkuDetails) -> Boolean): List<String> =
        billingClientManager?.productDetailsLiveData?.value.orEmpty().filter(kind).map { it.skuDetails.productId }

    /**
     * Calls onSku with each loaded product of productIds, now and whenever the products or their
     * purchases are loaded again, while the lifecycle owner lives.
     */
    fun observePurchases(productIds: List<String>, onSku: (BillingClientManager, SkuInfo) -> Unit) {
        // If either field is unset, nothing subscribes, and setting the field later does not retry
        // the subscription.
        val billing = billingClientManager ?: return
        val owner = lifecycleOwner ?: return
        // Each call adds another observer, so calling this twice on one model calls onSku twice
        // per update; every SkuInfo is built with null as its second argument.
        billing.productDetailsLiveData.observe(owner) { products ->
            products.filter { it.skuDetails.productId in productIds }.forEach { onSku(billing, SkuInfo(it, null)) }
        }
    }

    /**
     * Same as observePurchases, under another name.
     */
    fun bindSkus(productIds: List<String>, onSku: (BillingClientManager, SkuInfo) -> Unit) = observePurchases(productIds, onSku)

    fun purchase(skuInfo: SkuInfo) {
        onEvent?.invoke(skuInfo.sku, PAGE_NAME)
    }

    /**
     * Same as purchase, under another name.
     */
    fun buySku(skuInfo: SkuInfo) = purchase(skuInfo)

    companion object {
        // Sent as the page name with every purchase event from these rows.
        const val PAGE_NAME = "home"
        private const val MONTHLY = "P1M"
        private const val WEEKLY = "P1W"
    }
}
