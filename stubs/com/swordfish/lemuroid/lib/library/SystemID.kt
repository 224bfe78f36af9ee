// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the systems
// this app runs. dbname is the id stored in the library database (Game.systemId).
package com.swordfish.lemuroid.lib.library

enum class SystemID(val dbname: String, val fileExtensions: List<String>) {
    NDS("nds", listOf("nds")),
    NINTENDO_3DS("3ds", listOf("3ds", "cia"));

    companion object {
        fun fromDbName(dbname: String): SystemID? = values().firstOrNull { it.dbname == dbname }

        /** The system whose game files carry this file name's extension, if any. */
        fun fromFileName(fileName: String): SystemID? {
            val extension = fileName.substringAfterLast('.', "").lowercase()
            return values().firstOrNull { extension in it.fileExtensions }
        }
    }
}
