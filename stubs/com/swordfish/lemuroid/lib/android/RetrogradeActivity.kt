// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the base
// activity of the library's screens (AppCompat, so they can show AppCompat dialogs).
package com.swordfish.lemuroid.lib.android

import androidx.appcompat.app.AppCompatActivity

abstract class RetrogradeActivity : AppCompatActivity()
