package analytics.events

/**
 * paymentState of a subscription as the Play Developer API reports it; DEFAULT when there is none.
 */
enum class PaymentState(val value: Int) {
    DEFAULT(-1),
    PENDING(0),
    RECEIVED(1),
    FREE_TRIAL(2),
    PENDING_DEFERRED(3);

    companion object {
        fun fromValue(value: Int): PaymentState = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
