package analytics.events

import app.billing.SkuDetailsInfo
import com.android.billingclient.api.Purchase

data class AugmentedSkuDetails(
    val skuDetails: SkuDetailsInfo,
    var purchases: List<Purchase>?,
    var localPremium: Boolean = false
) {
    /**
     * Only the first purchase counts, and null or empty purchases give null. An inapp SKU is
     * always Purchased.
     */
    fun getPurchaseStatus(): PurchaseStatus? {
        return purchases?.getOrNull(0)?.let {
            when {
                skuDetails.type == "inapp" -> PurchaseStatus.Purchased
                it.k() -> PurchaseStatus.Subscribed
                else -> PurchaseStatus.Cancelled
            }
        }
    }
}
