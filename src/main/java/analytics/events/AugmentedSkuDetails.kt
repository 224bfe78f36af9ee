/*
 * Pairs one product's details with its purchases and a local premium flag, which the class never
 * reads.
 */
package analytics.events

import billing.SkuDetailsInfo
import com.android.billingclient.api.Purchase

data class AugmentedSkuDetails(
    val skuDetails: SkuDetailsInfo,
    var purchases: List<Purchase>?,
    var localPremium: Boolean = false
) {
    /**
     * Only the first purchase counts; inapp products are Purchased regardless of renewal, and null
     * or empty purchases give null.
     */
    fun getPurchaseStatus(): PurchaseStatus? {
        return purchases?.getOrNull(0)?.let {
            when {
                skuDetails.productType == "inapp" -> PurchaseStatus.Purchased
                it.isAutoRenewing -> PurchaseStatus.Subscribed
                else -> PurchaseStatus.Cancelled
            }
        }
    }
}
