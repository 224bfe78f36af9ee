package analytics.events

/**
 * purchaseState of a one-time product as the Play Developer API reports it; DEFAULT when there is
 * none.
 */
enum class PurchaseState(val value: Int) {
    DEFAULT(-1),
    PURCHASED(0),
    CANCELED(1),
    PENDING(2);

    companion object {
        fun fromValue(value: Int): PurchaseState = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
