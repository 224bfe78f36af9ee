/*
 * Reports an ad failure with its supplier, ad type, error text and ad id.
 */
package analytics.events

import ads.TrackingEvent

/**
 * Supplier defaults to ADMOB, and error text longer than 100 characters is cut to its first 100.
 */
class VulcanAdsFailEvent(
    adsSupplier: AdsSupplier = AdsSupplier.ADMOB,
    adsType: AdType,
    error: String,
    adsId: String
) : TrackingEvent(
    "vulcan_ads_fail",
    mapOf(
        "supplier" to adsSupplier.name,
        "adsType" to adsType.name,
        "error" to if (error.length > 100) error.substring(0, 100) else error,
        "adsId" to adsId
    )
)
