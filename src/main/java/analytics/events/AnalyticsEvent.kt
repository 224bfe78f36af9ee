/*
 * Records one verification or payment attempt: verify status and result can be reassigned later,
 * while payment, purchase and type states are fixed at creation and default to DEFAULT. Result
 * defaults to "Error", but the no-argument constructor leaves it empty.
 */
package analytics.events

class AnalyticsEvent(
    var verifyStatus: VerifyStatus,
    val paymentState: PaymentState = PaymentState.DEFAULT,
    private val purchaseState: PurchaseState = PurchaseState.DEFAULT,
    val purchaseType: PurchaseType = PurchaseType.DEFAULT,
    var result: String = "Error"
) {
    private var connectionState: ConnectionState = ConnectionState.START

    constructor() : this(VerifyStatus.VERIFY_START, "")
    constructor(verifyStatus: VerifyStatus, result: String = "Error") : this(
        verifyStatus, PaymentState.DEFAULT, result = result
    )
    constructor(result:String) : this(
        VerifyStatus.VERIFY_START, result = result
    )

}
