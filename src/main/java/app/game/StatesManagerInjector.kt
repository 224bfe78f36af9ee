/*
 * Lazily supplies StatesManager: each invoke resolves it from the Koin scope of the given
 * component callbacks with the stored qualifier and parameters. Lambda arity 0 matches Function0.
 */
package app.game

import android.content.ComponentCallbacks
import com.swordfish.lemuroid.lib.saves.StatesManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class StatesManagerInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<StatesManager>(0), Function0<StatesManager> {

    /**
     * Nothing is cached here, so every call performs a fresh lookup in the scope.
     */
    override fun invoke(): StatesManager {
        return callbacks.getKoinScope().get(StatesManager::class, qualifier, parameters)
    }
}
