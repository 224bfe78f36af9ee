/*
 * Mutable holder for one purchase flow's load state, stage progress, and processing and completion
 * flags.
 */
package analytics.events


class PurchaseFlowState {
    var processing: Boolean = false
    var state: LoadState? = LoadState.START
    var stages: PurchaseStages? = PurchaseStages()
    var completed: Boolean = false
}
