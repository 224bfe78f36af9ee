// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the controller
// layouts of the systems. The app calls ControllerConfigs.instance.defaultConfig() for the default one.
package com.swordfish.lemuroid.lib.library

import com.swordfish.lemuroid.lib.controller.ControllerConfig

class ControllerConfigs private constructor() {
    /** The default layout: the DS pads beside the two screens. */
    fun defaultConfig(): ControllerConfig = DESMUME

    /** The layouts offered for a system; the first is its default. */
    fun forSystem(systemID: SystemID): List<ControllerConfig> =
        when (systemID) {
            SystemID.NDS -> listOf(DESMUME)
            SystemID.NINTENDO_3DS -> listOf(CITRA)
        }

    companion object {
        private val DESMUME = ControllerConfig("default_nds", allowTouchOverlay = false)
        private val CITRA = ControllerConfig("default_3ds", allowTouchOverlay = false)

        @JvmField
        val instance = ControllerConfigs()
    }
}
