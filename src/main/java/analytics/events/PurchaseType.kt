package analytics.events

/**
 * purchaseType as the Play Developer API reports it (only set for test, promo and rewarded
 * purchases); DEFAULT for a normal purchase.
 */
enum class PurchaseType(val value: Int) {
    DEFAULT(-1),
    TEST(0),
    PROMO(1),
    REWARDED(2);

    companion object {
        fun fromValue(value: Int): PurchaseType = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
