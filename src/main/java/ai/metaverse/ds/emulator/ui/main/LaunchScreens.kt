/*
 * Starts the screen that opens over the main screen. open branches on isFirstRun, then maps a
 * remote config value, read as a number, to an activity class. A value that is absent, not a
 * number or not in the map falls back to a default. The first run goes to an onboarding activity;
 * later runs go through openAtLaunch.
 */
package ai.metaverse.ds.emulator.ui.main

import ai.metaverse.ds.emulator.ui.ds.DsAtLaunchActivity
import ai.metaverse.ds.emulator.ui.ds.christmas_v1.DsAtLaunchChristmasV1Activity
import ai.metaverse.ds.emulator.ui.ds.christmas_v2.DsAtLaunchChristmasV2Activity
import ai.metaverse.ds.emulator.ui.ds.ds_at_launch_v2.DsAtLaunchV2Activity
import ai.metaverse.ds.emulator.ui.ds.ds_at_launch_v4.DsAtLaunchV4Activity
import ai.metaverse.ds.emulator.ui.onboarding.OnBoardActivity
import ai.metaverse.ds.emulator.ui.onboarding.christmas.ObChristmasActivity
import ai.metaverse.ds.emulator.ui.onboarding.mario.ObMarioActivity
import ai.metaverse.ds.emulator.ui.onboarding.v3.ObV3Activity
import android.app.Activity
import android.content.Intent
import app.constants.RemoteConfigDefaults
import ui.AdScreen

/**
 * What the main screen opens over itself for a user without a purchase. On the first run, the
 * onboarding of ob_ds_version: its last page opens that version's paywall (Analytics.openAdScreen
 * with ON_BOARDING, or the paywall page of the christmas and mario pagers). On later runs, the
 * at-launch paywall of ds_at_launch_version. Closing either leaves the main screen beneath.
 * An unknown version gets the first screen, as Analytics does.
 */
object LaunchScreens {

    /**
     * Passed to every at-launch paywall as its ds condition.
     */
    private const val DS_CONDITION = "at_launch"

    /** ob_ds_version -> the onboarding (Analytics' ob_ds_version paywalls: 1 ZennoToOb, 2 christmas, 3 v3). */
    private val onboardings = mapOf(
        1 to OnBoardActivity::class.java,
        2 to ObChristmasActivity::class.java,
        3 to ObV3Activity::class.java,
        4 to ObMarioActivity::class.java,
    )

    /**
     * Accepts any Number, so 2, 2L and 2.0 all give 2. A String or null gives null, which then
     * falls through to the fallback.
     */
    private fun version(value: Any?): Int? = (value as? Number)?.toInt()

    fun open(activity: Activity, isFirstRun: Boolean) {
        if (isFirstRun) {
            // values.first() is the entry for 1, because mapOf keeps insertion order.
            val onboarding = onboardings[version(RemoteConfigDefaults.obDsVersion.second)] ?: onboardings.values.first()
            activity.startActivity(Intent(activity, onboarding))
        } else {
            openAtLaunch(activity)
        }
    }

    /** ds_at_launch_version -> the paywall, numbered as Analytics numbers the ds_version ones. */
    private fun openAtLaunch(activity: Activity) {
        val extraInfo = HashMap<String, String>()
        val screen = AdScreen.HOME_SCREEN
        // Every branch passes the same arguments: two true flags, DS_CONDITION, an empty extras
        // map, false, HOME_SCREEN and an empty completion lambda. Version 1 and any unmapped value
        // go to DsAtLaunchActivity.
        when (version(RemoteConfigDefaults.dsAtLaunchVersion.second)) {
            2 -> DsAtLaunchV2Activity.start(activity, true, true, DS_CONDITION, extraInfo, false, screen) {}
            3 -> DsAtLaunchChristmasV1Activity.start(activity, true, true, DS_CONDITION, extraInfo, false, screen) {}
            4 -> DsAtLaunchV4Activity.start(activity, true, true, DS_CONDITION, extraInfo, false, screen) {}
            5 -> DsAtLaunchChristmasV2Activity.start(activity, true, true, DS_CONDITION, extraInfo, false, screen) {}
            else -> DsAtLaunchActivity.launch(activity, true, true, DS_CONDITION, extraInfo, false, screen) {}
        }
    }
}
