// Stand-in for LibretroDroid (com.swordfish.libretrodroid), which no registry serves: what GLRetroView is
// started with.
package com.swordfish.libretrodroid

class GLRetroViewData {
    /** The game file: a file:// or content:// URI. */
    var gameFileUri: String? = null

    /** Save RAM to start with. */
    var saveRAMState: ByteArray? = null

    /** Core options, name to value. */
    var variables: Map<String, String> = emptyMap()

    /**
     * GLRetroView in this stub never reads this, savesDirectory or variables; LibretroDroid hands
     * them to the core.
     */
    var systemDirectory: String? = null

    var savesDirectory: String? = null
}
