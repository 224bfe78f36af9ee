/*
 * Holds the page, store name, condition and extra parameters used for store tracking.
 */
package analytics.events

class DsTrackingParams(val pageName: String, val dsName: String, val dsCondition: String, val extraInfo: Map<String, String>)
