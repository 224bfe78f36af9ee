package app.constants

import co.solvaza.library.objects.MyPair

/**
 * The app's own remote config keys and their defaults (the same defaults as
 * res/xml/remote_config_defaults.xml). Each pair's second is replaced in place by the loaded value.
 * The store JSONs default to the item and store lists the app ships with, so the store screens have
 * their products before any config is fetched.
 */
object RemoteConfigDefaults {
    val instance: RemoteConfigDefaults
        get() = this

    /** IAP items shown by the store screens: item id, title, price format, type, promotion. */
    @get:JvmName("itemStoreConfigPair")
    val itemStoreConfig: MyPair<String, Any> = MyPair(
        "item_store_config",
        """[{"item":"ai.metaverse.ds.emulator.weekly1","title":"Weekly","format":"3 Days Free Trial and then %s","type":"subs","isPromoted":true},""" +
            """{"item":"ai.metaverse.ds.emulator.monthly1","title":"Monthly","format":"Auto-renewing subscription \n charged monthly","type":"subs","isPromoted":false},""" +
            """{"item":"ai.metaverse.ds.emulator.lifetime1","title":"Lifetime","format":"One-time Payment","type":"inapp","isPromoted":false}]"""
    )

    /** The stores ("direct" paywall and the store screen) and the items each one sells. */
    val storeConfig: MyPair<String, Any> = MyPair(
        "store_config",
        """[{"name":"ZennoTo1","trackingName":"ZennoToVC","items":["ai.metaverse.ds.emulator.weekly1","ai.metaverse.ds.emulator.monthly1","ai.metaverse.ds.emulator.lifetime1"],"type":"direct","enabled":true},""" +
            """{"name":"Store","trackingName":"StoreVC","items":["ai.metaverse.ds.emulator.weekly1","ai.metaverse.ds.emulator.monthly1","ai.metaverse.ds.emulator.lifetime1"],"type":"store","enabled":true}]"""
    )

    /** Which direct-store screen opens from inside the app (see analytics.Analytics.openAdScreen). */
    val dsVersion: MyPair<String, Any> = MyPair("ds_version", 1)

    /** Which direct-store screen opens at launch. */
    val dsAtLaunchVersion: MyPair<String, Any> = MyPair("ds_at_launch_version", 1)

    /** Which direct-store screen closes the onboarding. */
    val obDsVersion: MyPair<String, Any> = MyPair("ob_ds_version", 1)

    /** Seconds of free play before the game locks. */
    val timeToFreePlay: MyPair<String, Any> = MyPair("time_to_free_play", 600L)

    /** Seconds of play before the premium banner shows. */
    val timeToBanner: MyPair<String, Any> = MyPair("time_to_banner", 300L)

    /** Which lock screen ends the free play: 1 free-to-play lock, 2 premium banner. */
    val lockPremiumStyle: MyPair<String, Any> = MyPair("lock_premium_style", 1)

    /** Which store screen opens: 1 store, 2 store v2. */
    val storeVersion: MyPair<String, Any> = MyPair("store_version", 1)

    fun getItemStoreConfig(): MyPair<String, Any> = itemStoreConfig

    /** The IAP item list under the names some screens use. */
    val iapItems: MyPair<String, Any>
        get() = itemStoreConfig

    fun iapItemsEntry(): MyPair<String, Any> = itemStoreConfig
}
