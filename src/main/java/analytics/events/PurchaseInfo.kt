/*
 * Snapshot of a billing purchase's order id, token, products, state and time, plus the recurring
 * period taken from its product details, built through the companion factory.
 */
package analytics.events

import app.billing.recurringPeriod
import billing.SkuDetailsInfo
import com.android.billingclient.api.Purchase

class PurchaseInfo(
    var orderId: String? = null,
    var purchaseToken: String? = null,
    var products: List<String>? = null,
    var purchaseState: Int? = null,
    var purchaseTime: Long? = null,
    var purchasePeriod: String? = null
) {
    companion object {
        /**
         * Each field is read through a safe call, so a null purchase or null details leaves those
         * fields null, and two nulls give an all-null record instead of an error.
         */
        fun fromPurchase(purchase: Purchase?, skuDetailsInfo: SkuDetailsInfo?): PurchaseInfo {
            return PurchaseInfo(
                orderId = purchase?.orderId,
                purchaseToken = purchase?.purchaseToken,
                products = purchase?.products,
                purchaseState = purchase?.purchaseState,
                purchaseTime = purchase?.purchaseTime,
                purchasePeriod = skuDetailsInfo?.recurringPeriod
            )
        }
    }
}
