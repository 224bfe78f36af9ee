package analytics.events

import ads.TrackingEvent

/**
 * This event log configuration status for direct store
 *
 * @param firebaseStatus status of the remote config
 * @param storeStatus status of the billing library
 * @param dsCondition condition of the Direct Store
 */
class VulcanDsIapStatusEvent(
    configItem: Int,
    configDetailItem: Int,
    showItem: Int,
    serverItem: Int,
    firebaseStatus: FirebaseStatus,
    storeStatus: StoreStatus,
    dsCondition: String,
) : TrackingEvent(
    "vulcan_ds_iap_status",
    mapOf(
        "config_item" to configItem.toString(),
        "config_detail_item" to configDetailItem.toString(),
        "show_item" to showItem.toString(),
        "server_item" to serverItem.toString(),
        "config_status" to firebaseStatus.name.lowercase(),
        "direct_store_status" to storeStatus.name.lowercase(),
        "ds_condition" to dsCondition
    )
)
