/*
 * Purchase event whose name embeds the product id, so "abc" becomes "purchase_abc", with payment
 * state, purchase type and condition as parameters and the order details passed to the base event.
 */
package analytics.events

import ads.TrackingEvent

/**
 * A missing payment state or purchase type becomes "DEFAULT" and a missing condition becomes an
 * empty string, so no parameter value is null.
 */
data class PurchaseTrackingEvent(
    val productId: String,
    var orderIdPurchase: String?,
    var signaturePurchase: String?,
    var purchaseTokenPurchase: String?,
    var pricePurchase: Double?,
    var currencyPurchase: String?,
    var skuPurchase: String?,
    var purchaseTimePurchase: Long?,
    val paymentState: String?,
    val purchaseType: String?,
    var dsCondition: String?,
) : TrackingEvent(
    "purchase_$productId",
    mapOf(
        "payment_state" to (paymentState ?: "DEFAULT"),
        "purchase_type" to (purchaseType ?: "DEFAULT"),
        "ds_condition" to (dsCondition ?: "")
    ),
    orderIdPurchase,
    signaturePurchase,
    purchaseTokenPurchase,
    pricePurchase,
    currencyPurchase,
    skuPurchase,
    purchaseTimePurchase
)
