package ads

/** The load states are one enum; this is its name in the ads package. */
typealias LoadState = analytics.events.LoadState
