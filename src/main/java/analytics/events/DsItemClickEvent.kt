package analytics.events

import ads.TrackingEvent

/**
 * Click on an item of the Direct Store
 *
 * @param itemName name of the clicked item
 * @param dsCondition condition of the Direct Store
 * @param extraInfo extra parameters added to the event
 */
data class DsItemClickEvent(val itemName: String, val dsCondition: String, val extraInfo: Map<String, String>) :
    TrackingEvent(
        "ds_item_click",
        mapOf("item_name" to itemName, "ds_condition" to dsCondition) + extraInfo
    )
