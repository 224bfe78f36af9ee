/*
 * Subscribers are told apart by an integer request id.
 */
package ads

/**
 * A subscriber of the event bus (analytics.Analytics): its subscriptions are kept under its request
 * id and disposed when it unregisters.
 */
interface RxListener {
    fun getRequestId(): Int
}
