// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: one on-screen
// controller layout of a system.
package com.swordfish.lemuroid.lib.controller

import java.io.Serializable

data class ControllerConfig(
    val name: String,
    /** True when the pads are drawn over the game screen, false when they sit beside it. */
    val allowTouchOverlay: Boolean,
) : Serializable
