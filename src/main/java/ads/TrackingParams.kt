/*
 * Holds remote-config keys paired with their default values, plus a parser for list-valued
 * settings that are stored as JSON strings.
 */
package ads

import analytics.events.RemoteConfigDefaults
import app.common.createGson
import co.solvaza.library.objects.MyPair
import com.google.gson.reflect.TypeToken

object TrackingParams {
    val userSegmentName = MyPair<String, Any>("user_segment_name", "examplestudio")
    val forceUpdate: MyPair<String, Any> =
        MyPair("force_update", RemoteConfigDefaults.defaultConfig)
    val retryAds: MyPair<String, Any> = MyPair("retry_ads", 2)
    val listDeviceTest: MyPair<String, Any> = MyPair("list_device_test", "")
    val listSubsExtra: MyPair<String, Any> = MyPair("list_subs_extra", "")
    val adjustJson: MyPair<String, Any> = MyPair("adjust_json", "")
    val isTrackingAdvId: MyPair<String, Any> = MyPair("is_tracking_adv_id", false)
    val trackingThreshold: MyPair<String, Any> = MyPair("vulcan_threshold", 0.01f)
    /**
     * Alias of trackingThreshold, so both names read the same vulcan_threshold key and default.
     */
    val vulcanThreshold: MyPair<String, Any>
        get() = trackingThreshold
    val isTrackingOrderId: MyPair<String, Any> = MyPair("is_tracking_order_id", false)
    val verifyParam: MyPair<String, Any> = MyPair("verify_param", RemoteConfigDefaults.emptyJson)
    val verifyPurchaseApi: MyPair<String, Any> = MyPair("verify_purchase_api", false)

    object JsonListParser {
        private class StringListTypeToken : TypeToken<List<String>>()

        // An empty string parses as an empty list. Malformed JSON is caught and also gives an
        // empty list, as does the literal null, which fails the !! check inside the try.
        fun parseList(json: String): ArrayList<String> {
            val realJson = json.ifEmpty { "[]" }
            return try {
                createGson().fromJson<ArrayList<String>>(realJson, StringListTypeToken().type)!!
            } catch (e: Exception) {
                arrayListOf()
            }
        }
    }
}
