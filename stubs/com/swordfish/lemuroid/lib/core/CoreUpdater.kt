// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: fetches the
// emulator cores into DirectoriesManager.getCoresDirectory(); the app implements it.
package com.swordfish.lemuroid.lib.core

import android.content.Context

interface CoreUpdater {
    /** Fetches each named core that is not in the cores folder yet. */
    suspend fun downloadCores(context: Context, coreNames: List<String>)
}
