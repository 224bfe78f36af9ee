package ads

/**
 * Used for both plain and payment events. The purchase fields stay null for plain events and are
 * read only by the payment path.
 */
open class TrackingEvent(
    val eventType: String,
    val eventParam: Map<String, String>,
    val orderId: String? = null,    // for purchase order
    val signature: String? = null,  // for purchase signature
    val purchaseToken: String? = null, // for purchase token, use in android adjust
    val price: Double? = null,  // for purchase price
    val currency: String? = null,   // for purchase currency
    val sku: String? = null,    // for purchase product id
    val purchaseTime: Long? = null // adjust purchase time
)
