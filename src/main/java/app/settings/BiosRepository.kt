package app.settings

import com.swordfish.lemuroid.lib.bios.BiosManager

/**
 * The BIOS files of the settings screens, kept by the emulator library's BiosManager.
 */
class BiosRepository(val biosManager: BiosManager)
