/*
 * Lazily supplies AppPreferenceStore: each invoke resolves it from the Koin scope of the given
 * component callbacks with the stored qualifier and parameters. Lambda arity 0 matches Function0.
 */
package app.game

import android.content.ComponentCallbacks
import app.preferences.AppPreferenceStore
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PreferenceStoreInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<AppPreferenceStore>(0), Function0<AppPreferenceStore> {

    /**
     * Nothing is cached here, so every call performs a fresh lookup in the scope.
     */
    override fun invoke(): AppPreferenceStore {
        return callbacks.getKoinScope().get(AppPreferenceStore::class, qualifier, parameters)
    }
}
