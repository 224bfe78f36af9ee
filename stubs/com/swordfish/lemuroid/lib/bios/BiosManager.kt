// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the BIOS and
// firmware files the cores read from the system folder. A scan that meets one copies it there.
package com.swordfish.lemuroid.lib.bios

import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import com.swordfish.lemuroid.lib.storage.StorageFile
import java.io.File
import java.io.InputStream

class BiosManager(private val directoriesManager: DirectoriesManager) {
    fun isBios(file: StorageFile): Boolean = file.name.lowercase() in KNOWN_BIOS_FILES

    /** Copies a BIOS file found by a scan into the system folder, replacing an older copy. */
    fun addBios(file: StorageFile, input: InputStream) {
        val target = File(directoriesManager.getSystemDirectory(), file.name.lowercase())
        val temp = File(target.parentFile, "${target.name}.tmp")
        temp.outputStream().use { input.copyTo(it) }
        if (!temp.renameTo(target)) {
            temp.delete()
        }
    }

    companion object {
        /** DS ARM7/ARM9 BIOS and firmware dumps. */
        private val KNOWN_BIOS_FILES = setOf("bios7.bin", "bios9.bin", "firmware.bin")
    }
}
