package analytics.events

/**
 * Outcome of a purchase verification. VERIFY_IGNORE means no check could be made, and the purchase
 * is taken as the billing library reported it.
 */
enum class VerifyStatus {
    VERIFY_START,
    VERIFY_SUCCESS,
    VERIFY_FAIL,
    VERIFY_IGNORE,
    VERIFY_SKIP_RETRY,
}
