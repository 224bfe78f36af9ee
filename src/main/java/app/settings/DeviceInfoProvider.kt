/*
 * Reads Build on each access; model joins manufacturer and model with a single space.
 */
package app.settings

import android.os.Build

/**
 * The device model and Android version the settings and problem reports name.
 */
class DeviceInfoProvider {
    val model: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"
    val androidVersion: String get() = Build.VERSION.RELEASE
}
