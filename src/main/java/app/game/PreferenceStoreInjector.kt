package app.game

import android.content.ComponentCallbacks
import app.preferences.AppPreferenceStore as PreferenceStore
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The PreferenceStore lookup runs on each invoke against the callbacks' Koin scope, with qualifier
 * and parameters passed through.
 */
@OptIn(KoinInternalApi::class)
class PreferenceStoreInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<PreferenceStore>(0), Function0<PreferenceStore> {

    override fun invoke(): PreferenceStore {
        return callbacks.getKoinScope().get(PreferenceStore::class, qualifier, parameters)
    }
}
