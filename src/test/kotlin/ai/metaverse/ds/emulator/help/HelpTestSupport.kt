/*
 * Helpers shared by the help tests: idle runs the main looper in bursts with short real sleeps,
 * and laidOut forces a list to bind its rows.
 */
package ai.metaverse.ds.emulator.help

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the main looper run the posted work and timers of the screen under test, with a little real
 * time for the work of background threads (Epoxy's async model builds) to come back.
 */
internal fun idle() {
    // Ten rounds give five seconds of looper time and half a second of real time in all.
    repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(50)
    }
}

/** Lays the list out on a tall screen, so every row is bound. */
internal fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(0, 0)
    layout(0, 0, 1080, 4000)
}
