package analytics.events

/**
 * What a SKU's first purchase means for the user: a one-time product bought, a subscription that
 * renews, or one that was cancelled.
 */
enum class PurchaseStatus {
    Purchased,
    Subscribed,
    Cancelled,
}
