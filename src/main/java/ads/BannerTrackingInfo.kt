/*
 * Pairs two string maps, for impressions and clicks, each empty by default.
 */
package ads

data class BannerTrackingInfo(
    val impressionExtraTrackingInfo: Map<String, String> = emptyMap(),
    val clickExtraTrackingInfo: Map<String, String> = emptyMap(),
)
