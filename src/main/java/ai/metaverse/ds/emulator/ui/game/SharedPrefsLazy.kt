/*
 * A factory function that, on each call, resolves SharedPreferences from the Koin container
 * reached through the given component, passing the optional qualifier and parameters.
 */
package ai.metaverse.ds.emulator.ui.game

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import di.koinOf
import org.koin.core.qualifier.Qualifier

class SharedPrefsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        callbacks.koinOf().resolve(SharedPreferences::class, qualifier, parameters)
}
