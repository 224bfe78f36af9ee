/*
 * Reads every value on access, nothing cached: periods and product type come from the product
 * details, display texts and the promoted flag from the configuration entry.
 */
package co.solvaza.library.objects

import analytics.events.AugmentedSkuDetails
import app.billing.freeTrialPeriod
import app.billing.productTitle
import app.billing.recurringPeriod
import com.android.billingclient.api.BillingClient

/**
 * A loaded SKU together with its entry of the store configuration, with the values a store row
 * shows. Without a configuration entry the texts come from the product details.
 */
class SkuInfo(val sku: AugmentedSkuDetails, val iapItem: IAPItem?) {
    val formattedPrice: String
        get() = sku.skuDetails.productTitle

    val subscriptionPeriod: String
        get() = sku.skuDetails.recurringPeriod

    /**
     * An entry's title wins even when empty; only a missing entry falls back to the product name.
     */
    val displayName: String
        get() = iapItem?.title ?: sku.skuDetails.name

    val moreDescription: String?
        get() = iapItem?.format

    /**
     * A SKU with no entry is never promoted.
     */
    val isPromoted: Boolean
        get() = iapItem?.isPromoted ?: false

    /**
     * The billing period of the free phase, empty when the SKU has no free trial.
     */
    val trialPeriod: String
        get() = sku.skuDetails.freeTrialPeriod

    val isTrial: Boolean
        get() = trialPeriod.isNotEmpty()

    /**
     * One-time products; everything else is a subscription.
     */
    val isConsumable: Boolean
        get() = sku.skuDetails.productType == BillingClient.ProductType.INAPP
}
