/*
 * Suspend callback that passes each received map of controller configs, keyed by Int, to
 * BaseGameActivity.applyControllerConfigs for the held activity.
 */
package app.game

import com.swordfish.lemuroid.lib.controller.ControllerConfig

class ControllerConfigsMapAction(private val activity: BaseGameActivity) : suspend (Map<Int, ControllerConfig>) -> Unit {
    override suspend fun invoke(controllerConfigs: Map<Int, ControllerConfig>) {
        BaseGameActivity.applyControllerConfigs(activity, controllerConfigs)
    }
}
