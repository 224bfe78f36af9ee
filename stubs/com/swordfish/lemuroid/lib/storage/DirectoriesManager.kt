// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the app's
// folders for cores, BIOS/system files, games copied into the app, saves, states and state previews.
package com.swordfish.lemuroid.lib.storage

import android.content.Context
import java.io.File

class DirectoriesManager(private val appContext: Context) {
    fun getCoresDirectory(): File = internal("cores")

    fun getSystemDirectory(): File = internal("system")

    /** Games kept inside the app; LocalStorageProvider scans it. */
    fun getInternalRomsDirectory(): File = internal("roms")

    fun getSavesDirectory(): File = external("saves")

    fun getStatesDirectory(): File = external("states")

    fun getStatesPreviewDirectory(): File = external("state-previews")

    private fun internal(name: String): File = File(appContext.filesDir, name).apply { mkdirs() }

    private fun external(name: String): File =
        File(appContext.getExternalFilesDir(null) ?: appContext.filesDir, name).apply { mkdirs() }
}
