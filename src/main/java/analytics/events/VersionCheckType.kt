package analytics.events

/**
 * How a force-update version is compared with the installed version code.
 */
enum class VersionCheckType {
    TO,
    FROM_TO,
    LIKE,
}
