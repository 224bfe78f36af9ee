package analytics.events

/**
 * Result of the start-up setup: loaded (remote config and billing done) or timed out first, with
 * the states seen at that moment.
 */
class SetupState {
    var isLoaded: Boolean = false
    var isTimedOut: Boolean = false
    var loadState: LoadState? = null
    var stages: PurchaseStages? = null
}
