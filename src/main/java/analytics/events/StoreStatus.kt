package analytics.events

/**
 * The state of the billing library's products when a direct store closed (VulcanDsIapStatusEvent).
 */
enum class StoreStatus {
    LOADING,
    CONNECT_FAIL,
    LOAD_FAIL,
    EMPTY,
    SUCCESS,
}
