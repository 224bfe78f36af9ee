// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the options
// (core variables) the user set for a core, kept in the emulator settings as "cv_<core>_<option>".
package com.swordfish.lemuroid.lib.core

import android.content.SharedPreferences
import java.io.Serializable

class CoreVariablesManager(private val sharedPreferences: SharedPreferences) {
    fun getOptionsForCore(coreName: String): List<CoreVariable> {
        val prefix = prefix(coreName)
        return sharedPreferences.all
            .filterKeys { it.startsWith(prefix) }
            .map { (key, value) -> CoreVariable(key.removePrefix(prefix), value.toString()) }
            .sortedBy { it.key }
    }

    private fun prefix(coreName: String) = "cv_${coreName}_"
}

data class CoreVariable(val key: String, val value: String) : Serializable
