package analytics.events

import ads.TrackingEvent

/**
 * This event be called when user has made some in app purchase
 *
 * @param pageName name of the page where was placed the buy button
 * @param dsName name of the DS
 * @param itemName name of the buy button
 * @param extraInfo extra parameters added to the event
 */
data class VulcanInAppPurchaseEvent(
    val pageName: String,
    val dsName: String,
    val itemName: String,
    val dsCondition: String,
    val extraInfo: Map<String, String>,
    val itemPurchase: String,
    val paymentState: String,
    val purchaseType: String
) :
    TrackingEvent(
        "vulcan_in_app_purchase",
        mapOf(
            "page_name" to pageName,
            "ds_name" to dsName,
            "item_name" to itemName,
            "ds_condition" to dsCondition,
            "item_purchase" to itemPurchase,
            "payment_state" to paymentState,
            "purchase_type" to purchaseType
        ) + extraInfo
    )
