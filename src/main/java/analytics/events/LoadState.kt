package analytics.events

/**
 * Progress of one load (remote config, an ad slot, a billing step). LOAD_FAIL_RETRY marks a failure
 * that will be tried again; LOAD_DEFAULT means the built-in defaults are in use.
 */
enum class LoadState {
    START,
    LOADING,
    LOAD_SUCCESS,
    LOAD_FAIL,
    LOAD_FAIL_RETRY,
    LOAD_DEFAULT,
}
