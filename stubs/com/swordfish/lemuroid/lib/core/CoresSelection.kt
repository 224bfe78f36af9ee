// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: which core
// runs each system, kept in the emulator settings.
package com.swordfish.lemuroid.lib.core

import android.content.SharedPreferences
import com.swordfish.lemuroid.lib.library.SystemID

class CoresSelection(private val sharedPreferences: SharedPreferences) {
    fun getCoreForSystem(systemID: SystemID): String =
        sharedPreferences.getString(key(systemID), null) ?: availableCores(systemID).first()

    /** The cores that run a system; the first is the default. */
    private fun availableCores(systemID: SystemID): List<String> =
        when (systemID) {
            SystemID.NDS -> listOf("melonds", "desmume")
            SystemID.NINTENDO_3DS -> listOf("citra")
        }

    private fun key(systemID: SystemID) = "pref_key_core_selection_${systemID.dbname}"
}
