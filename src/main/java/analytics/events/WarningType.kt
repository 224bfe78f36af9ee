package analytics.events

/**
 * Which billing problem a warning notification reports.
 */
enum class WarningType {
    CONNECT,
    PURCHASE,
    PRODUCT,
    VERIFY,
    VERIFY_FAIL,
}
