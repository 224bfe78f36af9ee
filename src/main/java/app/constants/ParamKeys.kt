package app.constants

/**
 * Analytics parameter keys. ds_condition and item_name match the keys of analytics.events.
 */
object ParamKeys {
    val instance: ParamKeys
        get() = this

    const val DS_CONDITION = "ds_condition"
    const val ITEM_NAME = "item_name"
    const val WEB_NAME = "web_name"

    @get:JvmName("dsConditionKey")
    val dsCondition = DS_CONDITION
    val itemName = ITEM_NAME
    val action = "action"
    val pageName = "page_name"

    fun getDsCondition() = dsCondition
    fun getAdsCondition() = "ads_condition"
    fun getItem() = "item"
}
