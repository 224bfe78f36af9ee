package analytics.events

/**
 * Whether the remote config had been fetched when a direct store closed (VulcanDsIapStatusEvent).
 */
enum class FirebaseStatus {
    LOADED,
    NOT_LOADED,
}
