// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the systems
// as the library screens group them.
package com.swordfish.lemuroid.lib.library

enum class MetaSystemID {
    NDS,
    N3DS,
}
