package ai.metaverse.ds.emulator.help

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run the posted work and timers of the screen under test. */
internal fun idle() {
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
}
