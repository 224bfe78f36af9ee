package analytics.events

/**
 * States of the billing stages held in PurchaseStages: the connection to the billing service, the
 * product details query and the purchases query.
 */
enum class ConnectionState {
    START,
    CONNECTED,
    CONNECT_FAIL,
    STOP,
    LOAD_PRODUCT_SUCCESS,
    LOAD_PRODUCT_FAIL,
    LOAD_PURCHASE_SUCCESS,
    LOAD_PURCHASE_FAIL,
}
