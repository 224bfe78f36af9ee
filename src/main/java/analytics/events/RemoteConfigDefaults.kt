/*
 * Exposes a fallback remote config JSON string and an empty JSON object through getter properties.
 */
package analytics.events

val DEFAULT_CONFIG = """{ "isShowPopup": false, "isForceUpdate": false, "isRequire": false, "endVersion": 1, "type": "to", "version": 1, "url": "https://play.google.com/" }"""
val EMPTY_JSON: String = "{}"

/**
 * Each getter returns the matching top-level constant, so both ways of access give the same
 * string.
 */
object RemoteConfigDefaults {
    val defaultConfig: String
        get() = DEFAULT_CONFIG
    val emptyJson: String
        get() = EMPTY_JSON
}
